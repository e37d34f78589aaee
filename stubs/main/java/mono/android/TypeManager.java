// Stand-in for the Xamarin.Android (Mono) runtime's TypeManager, a host that can't be had here.
// It keeps each activation of a managed peer instead of creating one.
package mono.android;

import java.util.ArrayList;
import java.util.List;

public final class TypeManager {
    public record Activation(String typeName, String signature, Object instance, Object[] arguments) {}

    public static final List<Activation> activations = new ArrayList<>();

    private TypeManager() {}

    public static void Activate(String typeName, String signature, Object instance, Object[] arguments) {
        activations.add(new Activation(typeName, signature, instance, arguments));
    }
}
