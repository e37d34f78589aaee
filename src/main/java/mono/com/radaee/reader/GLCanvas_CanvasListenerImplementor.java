/*
 * Lets managed code serve as a GLCanvas canvas listener. Registration in the static block binds
 * the single native method, and drawLayer forwards its Canvas to it so that the managed handler
 * receives the same object.
 */
package mono.com.radaee.reader;

public class GLCanvas_CanvasListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.radaee.reader.GLCanvas.CanvasListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_drawLayer:(Landroid/graphics/Canvas;)V:GetDrawLayer_Landroid_graphics_Canvas_Handler:Com.Radaee.Reader.GLCanvas/ICanvasListenerInvoker, RadaeePDF-Xamarin\n" +
			"";
		// Registration maps n_drawLayer to its managed invoker before any instance can call it.
		mono.android.Runtime.register ("Com.Radaee.Reader.GLCanvas+ICanvasListenerImplementor, RadaeePDF-Xamarin", GLCanvas_CanvasListenerImplementor.class, __md_methods);
	}


	public GLCanvas_CanvasListenerImplementor ()
	{
		if (getClass () == GLCanvas_CanvasListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Radaee.Reader.GLCanvas+ICanvasListenerImplementor, RadaeePDF-Xamarin", "", this, new java.lang.Object[] {  });
	}


	public void drawLayer (android.graphics.Canvas p0)
	{
		n_drawLayer (p0);
	}

	private native void n_drawLayer (android.graphics.Canvas p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The reference list is created lazily, when the first object is added.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
