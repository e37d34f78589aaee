/*
 * Lets managed code act as a VNPage listener. The static block registers five native callbacks
 * with the Mono runtime before any instance exists, and the constructor creates the managed peer.
 * Each interface method passes its arguments unchanged to its native twin, which runs the managed
 * handler. A lazily created list keeps objects that the runtime hands over reachable from this
 * Java object.
 */
package mono.com.radaee.pdf;

public class VNPage_VNPageListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.radaee.pdf.VNPage.VNPageListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives a native method name, its JNI signature, the handler
		// getter and the managed invoker type; the signature must match the native declaration
		// below.
		__md_methods = 
			"n_BlkDealloc:(J)V:GetBlkDealloc_JHandler:Com.Radaee.Pdf.VNPage/IVNPageListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_BlkRender:(J)V:GetBlkRender_JHandler:Com.Radaee.Pdf.VNPage/IVNPageListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_Dealloc:(J)V:GetDealloc_JHandler:Com.Radaee.Pdf.VNPage/IVNPageListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_Draw:(JLandroid/graphics/Canvas;IIIIIIII)Z:GetDraw_JLandroid_graphics_Canvas_IIIIIIIIHandler:Com.Radaee.Pdf.VNPage/IVNPageListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_Render:(J)V:GetRender_JHandler:Com.Radaee.Pdf.VNPage/IVNPageListenerInvoker, RadaeePDF-Xamarin\n" +
			"";
		mono.android.Runtime.register ("Com.Radaee.Pdf.VNPage+IVNPageListenerImplementor, RadaeePDF-Xamarin", VNPage_VNPageListenerImplementor.class, __md_methods);
	}


	public VNPage_VNPageListenerImplementor ()
	{
		// The exact-class test skips activation when a subclass is constructed, which leaves peer
		// creation to that subclass.
		if (getClass () == VNPage_VNPageListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Radaee.Pdf.VNPage+IVNPageListenerImplementor, RadaeePDF-Xamarin", "", this, new java.lang.Object[] {  });
	}


	public void BlkDealloc (long p0)
	{
		n_BlkDealloc (p0);
	}

	private native void n_BlkDealloc (long p0);


	public void BlkRender (long p0)
	{
		n_BlkRender (p0);
	}

	private native void n_BlkRender (long p0);


	public void Dealloc (long p0)
	{
		n_Dealloc (p0);
	}

	private native void n_Dealloc (long p0);


	public boolean Draw (long p0, android.graphics.Canvas p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9)
	{
		// The boolean result comes straight from the managed handler.
		return n_Draw (p0, p1, p2, p3, p4, p5, p6, p7, p8, p9);
	}

	private native boolean n_Draw (long p0, android.graphics.Canvas p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9);


	public void Render (long p0)
	{
		n_Render (p0);
	}

	private native void n_Render (long p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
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
