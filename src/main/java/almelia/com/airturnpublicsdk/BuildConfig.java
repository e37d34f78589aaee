package almelia.com.airturnpublicsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
