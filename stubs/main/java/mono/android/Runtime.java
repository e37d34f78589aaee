// Stand-in for the Xamarin.Android (Mono) runtime's Runtime, a host that can't be had here.
// register() does the part of binding that Java can: each entry of the method table must name a
// native method that the class declares with that JNI signature. Binding the natives to managed
// code is the runtime's, so with this stand-in a listener call ends at its unbound native method.
package mono.android;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Runtime {
    /** Each registered managed type with the native methods its table resolved to. */
    public static final Map<String, List<Method>> registered = new LinkedHashMap<>();

    private Runtime() {}

    /** Reads the table, one entry a line (name:JNI signature:handler:invoker), the last line empty. */
    public static void register(String managedType, Class<?> type, String methods) {
        List<Method> bound = new ArrayList<>();
        for (String entry : methods.split("\n")) {
            if (entry.isEmpty())
                continue;
            String[] parts = entry.split(":", 4);
            bound.add(nativeMethod(type, parts[0], parts[1]));
        }
        registered.put(managedType, bound);
    }

    private static Method nativeMethod(Class<?> type, String name, String signature) {
        for (Method method : type.getDeclaredMethods()) {
            String declared = MethodType.methodType(method.getReturnType(), method.getParameterTypes()).toMethodDescriptorString();
            if (method.getName().equals(name) && Modifier.isNative(method.getModifiers()) && declared.equals(signature))
                return method;
        }
        throw new NoSuchMethodError(type.getName() + "." + name + signature);
    }
}
