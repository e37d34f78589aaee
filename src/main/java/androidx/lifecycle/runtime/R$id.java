/*
 * Holds one Android resource ID as a compile-time int constant.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {

    public static final int view_tree_lifecycle_owner = 0x7f08018a;
}
