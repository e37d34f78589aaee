/*
 * Connects the RDRecentView recent-items listener to managed code. The static block registers two
 * native callbacks, and the constructor activates the managed peer. OnItemClick and OnItemMore
 * each pass their item and int to a native method that runs the managed handler.
 */
package mono.com.radaee.util;

public class RDRecentView_OnRecentListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.radaee.util.RDRecentView.OnRecentListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Both entries share the same invoker type and differ in method name and handler getter;
		// each JNI signature takes an RDRecentItem and an int and returns void.
		__md_methods = 
			"n_OnItemClick:(Lcom/radaee/util/RDRecentItem;I)V:GetOnItemClick_Lcom_radaee_util_RDRecentItem_IHandler:Com.Radaee.Util.RDRecentView/IOnRecentListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnItemMore:(Lcom/radaee/util/RDRecentItem;I)V:GetOnItemMore_Lcom_radaee_util_RDRecentItem_IHandler:Com.Radaee.Util.RDRecentView/IOnRecentListenerInvoker, RadaeePDF-Xamarin\n" +
			"";
		mono.android.Runtime.register ("Com.Radaee.Util.RDRecentView+IOnRecentListenerImplementor, RadaeePDF-Xamarin", RDRecentView_OnRecentListenerImplementor.class, __md_methods);
	}


	public RDRecentView_OnRecentListenerImplementor ()
	{
		if (getClass () == RDRecentView_OnRecentListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Radaee.Util.RDRecentView+IOnRecentListenerImplementor, RadaeePDF-Xamarin", "", this, new java.lang.Object[] {  });
	}


	public void OnItemClick (com.radaee.util.RDRecentItem p0, int p1)
	{
		n_OnItemClick (p0, p1);
	}

	private native void n_OnItemClick (com.radaee.util.RDRecentItem p0, int p1);


	public void OnItemMore (com.radaee.util.RDRecentItem p0, int p1)
	{
		n_OnItemMore (p0, p1);
	}

	private native void n_OnItemMore (com.radaee.util.RDRecentItem p0, int p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before any add finds a null list and does nothing.
		if (refList != null)
			refList.clear ();
	}
}
