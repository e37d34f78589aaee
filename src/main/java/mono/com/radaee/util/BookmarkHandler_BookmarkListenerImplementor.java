/*
 * Forwards bookmark clicks to managed code. The static block registers one native method, and the
 * constructor activates the managed peer for an instance built directly. onBookmarkClickedListener
 * hands its int argument to that native method unchanged.
 */
package mono.com.radaee.util;

public class BookmarkHandler_BookmarkListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.radaee.util.BookmarkHandler.BookmarkListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onBookmarkClickedListener:(I)V:GetOnBookmarkClickedListener_IHandler:Com.Radaee.Util.BookmarkHandler/IBookmarkListenerInvoker, RadaeePDF-Xamarin\n" +
			"";
		mono.android.Runtime.register ("Com.Radaee.Util.BookmarkHandler+IBookmarkListenerImplementor, RadaeePDF-Xamarin", BookmarkHandler_BookmarkListenerImplementor.class, __md_methods);
	}


	public BookmarkHandler_BookmarkListenerImplementor ()
	{
		// Subclasses are not activated here, because getClass then differs from this class.
		if (getClass () == BookmarkHandler_BookmarkListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Radaee.Util.BookmarkHandler+IBookmarkListenerImplementor, RadaeePDF-Xamarin", "", this, new java.lang.Object[] {  });
	}


	public void onBookmarkClickedListener (int p0)
	{
		n_onBookmarkClickedListener (p0);
	}

	private native void n_onBookmarkClickedListener (int p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated; if no reference was ever added, it
		// does nothing.
		if (refList != null)
			refList.clear ();
	}
}
