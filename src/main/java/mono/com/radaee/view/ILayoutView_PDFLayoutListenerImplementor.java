/*
 * Bridges the PDF layout view's listener callbacks from Java into managed code that runs under the
 * Mono runtime. A static initializer registers this class with mono.android.Runtime, together with
 * a newline-separated table of native method descriptors, so the runtime can bind each private
 * native n_ method to a managed handler. The constructor creates the managed peer only when
 * exactly this class is instantiated. Each public listener method passes its arguments unchanged
 * to its native counterpart, and only the double-tap method returns a result. A lazily created
 * list keeps Java objects reachable for the managed side until it is cleared.
 */
package mono.com.radaee.view;

public class ILayoutView_PDFLayoutListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.radaee.view.ILayoutView.PDFLayoutListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds four colon-separated fields: the native method name, its JNI signature,
		// the managed handler getter, and the managed invoker type with its assembly. Every entry
		// ends in a newline, and the closing empty string only ends the concatenation, so the last
		// entry keeps its newline.
		__md_methods = 
			"n_OnPDFAnnotTapped:(ILcom/radaee/pdf/Page$Annotation;)V:GetOnPDFAnnotTapped_ILcom_radaee_pdf_Page_Annotation_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFBlankTapped:(I)V:GetOnPDFBlankTapped_IHandler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFDoubleTapped:(IFF)Z:GetOnPDFDoubleTapped_IFFHandler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFLongPressed:(IFF)V:GetOnPDFLongPressed_IFFHandler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFOpen3D:(Ljava/lang/String;)V:GetOnPDFOpen3D_Ljava_lang_String_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFOpenAttachment:(Ljava/lang/String;)V:GetOnPDFOpenAttachment_Ljava_lang_String_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFOpenJS:(Ljava/lang/String;)V:GetOnPDFOpenJS_Ljava_lang_String_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFOpenMovie:(Ljava/lang/String;)V:GetOnPDFOpenMovie_Ljava_lang_String_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFOpenSound:([ILjava/lang/String;)V:GetOnPDFOpenSound_arrayILjava_lang_String_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFOpenURI:(Ljava/lang/String;)V:GetOnPDFOpenURI_Ljava_lang_String_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFPageChanged:(I)V:GetOnPDFPageChanged_IHandler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFPageDisplayed:(Landroid/graphics/Canvas;Lcom/radaee/view/ILayoutView$IVPage;)V:GetOnPDFPageDisplayed_Landroid_graphics_Canvas_Lcom_radaee_view_ILayoutView_IVPage_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFPageModified:(I)V:GetOnPDFPageModified_IHandler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFPageRendered:(Lcom/radaee/view/ILayoutView$IVPage;)V:GetOnPDFPageRendered_Lcom_radaee_view_ILayoutView_IVPage_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFSearchFinished:(Z)V:GetOnPDFSearchFinished_ZHandler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFSelectEnd:(Ljava/lang/String;)V:GetOnPDFSelectEnd_Ljava_lang_String_Handler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFZoomEnd:()V:GetOnPDFZoomEndHandler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnPDFZoomStart:()V:GetOnPDFZoomStartHandler:Com.Radaee.View.ILayoutViewPDFLayoutListenerInvoker, RadaeePDF-Xamarin\n" +
			"";
		// Registration runs once, during class initialization, before any instance exists, so the
		// native methods are bound before the first callback arrives. The managed type name given
		// here must name the type that supplies these handlers.
		mono.android.Runtime.register ("Com.Radaee.View.ILayoutViewPDFLayoutListenerImplementor, RadaeePDF-Xamarin", ILayoutView_PDFLayoutListenerImplementor.class, __md_methods);
	}


	public ILayoutView_PDFLayoutListenerImplementor ()
	{
		super ();
		// The exact-class check skips activation when a subclass is being constructed, which
		// leaves activation of its own managed peer to that subclass. Without the check, this base
		// type's managed peer would be activated for a subclass instance.
		if (getClass () == ILayoutView_PDFLayoutListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Radaee.View.ILayoutViewPDFLayoutListenerImplementor, RadaeePDF-Xamarin", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The native call is synchronous, so the managed handler finishes before control returns to
	 * the view that reported the tap.
	 */
	public void OnPDFAnnotTapped (int p0, com.radaee.pdf.Page.Annotation p1)
	{
		n_OnPDFAnnotTapped (p0, p1);
	}

	private native void n_OnPDFAnnotTapped (int p0, com.radaee.pdf.Page.Annotation p1);


	/**
	 * No range check is made here, so any page value the view reports reaches the managed handler
	 * as is.
	 */
	public void OnPDFBlankTapped (int p0)
	{
		n_OnPDFBlankTapped (p0);
	}

	private native void n_OnPDFBlankTapped (int p0);


	/**
	 * This is the only callback with a result: the boolean from the managed handler goes straight
	 * back to whoever invoked the listener.
	 */
	public boolean OnPDFDoubleTapped (int p0, float p1, float p2)
	{
		return n_OnPDFDoubleTapped (p0, p1, p2);
	}

	private native boolean n_OnPDFDoubleTapped (int p0, float p1, float p2);


	public void OnPDFLongPressed (int p0, float p1, float p2)
	{
		n_OnPDFLongPressed (p0, p1, p2);
	}

	private native void n_OnPDFLongPressed (int p0, float p1, float p2);


	public void OnPDFOpen3D (java.lang.String p0)
	{
		n_OnPDFOpen3D (p0);
	}

	private native void n_OnPDFOpen3D (java.lang.String p0);


	public void OnPDFOpenAttachment (java.lang.String p0)
	{
		n_OnPDFOpenAttachment (p0);
	}

	private native void n_OnPDFOpenAttachment (java.lang.String p0);


	public void OnPDFOpenJS (java.lang.String p0)
	{
		n_OnPDFOpenJS (p0);
	}

	private native void n_OnPDFOpenJS (java.lang.String p0);


	public void OnPDFOpenMovie (java.lang.String p0)
	{
		n_OnPDFOpenMovie (p0);
	}

	private native void n_OnPDFOpenMovie (java.lang.String p0);


	public void OnPDFOpenSound (int[] p0, java.lang.String p1)
	{
		n_OnPDFOpenSound (p0, p1);
	}

	private native void n_OnPDFOpenSound (int[] p0, java.lang.String p1);


	public void OnPDFOpenURI (java.lang.String p0)
	{
		n_OnPDFOpenURI (p0);
	}

	private native void n_OnPDFOpenURI (java.lang.String p0);


	public void OnPDFPageChanged (int p0)
	{
		n_OnPDFPageChanged (p0);
	}

	private native void n_OnPDFPageChanged (int p0);


	public void OnPDFPageDisplayed (android.graphics.Canvas p0, com.radaee.view.ILayoutView.IVPage p1)
	{
		n_OnPDFPageDisplayed (p0, p1);
	}

	private native void n_OnPDFPageDisplayed (android.graphics.Canvas p0, com.radaee.view.ILayoutView.IVPage p1);


	public void OnPDFPageModified (int p0)
	{
		n_OnPDFPageModified (p0);
	}

	private native void n_OnPDFPageModified (int p0);


	public void OnPDFPageRendered (com.radaee.view.ILayoutView.IVPage p0)
	{
		n_OnPDFPageRendered (p0);
	}

	private native void n_OnPDFPageRendered (com.radaee.view.ILayoutView.IVPage p0);


	public void OnPDFSearchFinished (boolean p0)
	{
		n_OnPDFSearchFinished (p0);
	}

	private native void n_OnPDFSearchFinished (boolean p0);


	public void OnPDFSelectEnd (java.lang.String p0)
	{
		n_OnPDFSelectEnd (p0);
	}

	private native void n_OnPDFSelectEnd (java.lang.String p0);


	public void OnPDFZoomEnd ()
	{
		n_OnPDFZoomEnd ();
	}

	private native void n_OnPDFZoomEnd ();


	public void OnPDFZoomStart ()
	{
		n_OnPDFZoomStart ();
	}

	private native void n_OnPDFZoomStart ();

	/**
	 * Holds strong references so that objects the managed side adds are not collected while this
	 * peer is alive.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list stays null until the first add, so peers that never add a reference allocate
		// nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing drops the held references but keeps the list for later adds. Calling it before any
	 * add does nothing because of the null check.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
