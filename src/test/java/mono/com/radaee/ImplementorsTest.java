package mono.com.radaee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mono.android.IGCUserPeer;
import mono.android.Runtime;
import mono.android.TypeManager;
import mono.com.radaee.pdf.VNPage_VNPageListenerImplementor;
import mono.com.radaee.reader.GLCanvas_CanvasListenerImplementor;
import mono.com.radaee.util.BookmarkHandler_BookmarkListenerImplementor;
import mono.com.radaee.util.RDFilesView_OnFilesListenerImplementor;
import mono.com.radaee.util.RDRecentView_OnRecentListenerImplementor;
import mono.com.radaee.util.RadaeePluginCallback_PDFActivityListenerImplementor;
import mono.com.radaee.view.ILayoutView_PDFLayoutListenerImplementor;

import org.junit.Test;

public class ImplementorsTest {
    /**
     * The subclasses let the test build each wrapper through a derived type, which must not record
     * an activation of its own.
     */
    static class VNPageSub extends VNPage_VNPageListenerImplementor {}
    static class GLCanvasSub extends GLCanvas_CanvasListenerImplementor {}
    static class BookmarkSub extends BookmarkHandler_BookmarkListenerImplementor {}
    static class FilesSub extends RDFilesView_OnFilesListenerImplementor {}
    static class RecentSub extends RDRecentView_OnRecentListenerImplementor {}
    static class PluginSub extends RadaeePluginCallback_PDFActivityListenerImplementor {}
    static class LayoutSub extends ILayoutView_PDFLayoutListenerImplementor {}

    private static final Class<?>[] SUBCLASSES = {VNPageSub.class, GLCanvasSub.class, BookmarkSub.class,
            FilesSub.class, RecentSub.class, PluginSub.class, LayoutSub.class};

    @Test
    public void eachWrapperRegistersActivatesKeepsReferencesAndForwards() throws Exception {
        for (Class<?> subclass : SUBCLASSES) {
            Class<?> wrapper = subclass.getSuperclass();
            IGCUserPeer peer = (IGCUserPeer) wrapper.getConstructor().newInstance();
            // activations is static and grows over the loop, so the newest entry belongs to the
            // construction just made.
            TypeManager.Activation activation = TypeManager.activations.get(TypeManager.activations.size() - 1);
            assertSame(peer, activation.instance());

            // every native method is bound by an entry of the table, and each entry by a native method
            List<Method> bound = Runtime.registered.get(activation.typeName());
            Set<Method> natives = new HashSet<>();
            for (Method method : wrapper.getDeclaredMethods())
                if (Modifier.isNative(method.getModifiers()))
                    natives.add(method);
            // String.split drops trailing empty strings, so the table's final empty line isn't
            // counted and the line count equals the number of entries register bound.
            String table = (String) wrapper.getField("__md_methods").get(null);
            assertEquals(table.split("\n").length, bound.size());
            // Comparing as sets checks both directions: no native method is left unbound, and no
            // entry binds anything else.
            assertEquals(natives, new HashSet<>(bound));

            // Constructing the subclass must leave the activation count unchanged.
            int activations = TypeManager.activations.size();
            subclass.getDeclaredConstructor().newInstance();
            assertEquals(activations, TypeManager.activations.size());

            // refList is private, so it is read by reflection to see what the peer keeps.
            Field refList = wrapper.getDeclaredField("refList");
            refList.setAccessible(true);
            Object kept = new Object();
            peer.monodroidAddReference(kept);
            assertEquals(List.of(kept), refList.get(peer));
            peer.monodroidClearReferences();
            assertEquals(List.of(), refList.get(peer));

            // each listener call reaches its native method, which only the real runtime binds
            for (Method nativeMethod : natives) {
                // The public listener method has the native method's name without its first two
                // characters, and the same parameters.
                Method call = wrapper.getMethod(nativeMethod.getName().substring(2), nativeMethod.getParameterTypes());
                Object[] arguments = new Object[call.getParameterCount()];
                // An element of a new one-element array holds its type's default, so each argument
                // is 0, false or null as its type requires.
                for (int i = 0; i < arguments.length; i++)
                    arguments[i] = Array.get(Array.newInstance(call.getParameterTypes()[i], 1), 0);
                try {
                    call.invoke(peer, arguments);
                    // Reaching here would mean the call returned without entering its native
                    // method.
                    throw new AssertionError(call + " returned");
                } catch (InvocationTargetException e) {
                    // The cause must be an UnsatisfiedLinkError naming this native method, which
                    // shows the listener call was forwarded to it.
                    assertTrue(e.getCause() instanceof UnsatisfiedLinkError);
                    assertTrue(e.getCause().getMessage().contains(nativeMethod.getName()));
                }
            }
        }
    }
}
