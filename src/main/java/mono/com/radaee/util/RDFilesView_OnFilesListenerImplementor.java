/*
 * Connects the RDFilesView file-list listener to managed code. Three callbacks are registered in
 * the static block: one takes no arguments, and two take an item and an int. Each forwards its
 * arguments to a native method that runs the managed handler. References added by the runtime stay
 * in a lazily allocated list until cleared.
 */
package mono.com.radaee.util;

public class RDFilesView_OnFilesListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.radaee.util.RDFilesView.OnFilesListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The three entries must stay in step with the three native declarations, including names
		// and JNI signatures.
		__md_methods = 
			"n_OnItemAdded:()V:GetOnItemAddedHandler:Com.Radaee.Util.RDFilesView/IOnFilesListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnItemClick:(Lcom/radaee/util/RDFilesItem;I)V:GetOnItemClick_Lcom_radaee_util_RDFilesItem_IHandler:Com.Radaee.Util.RDFilesView/IOnFilesListenerInvoker, RadaeePDF-Xamarin\n" +
			"n_OnItemMore:(Lcom/radaee/util/RDFilesItem;I)V:GetOnItemMore_Lcom_radaee_util_RDFilesItem_IHandler:Com.Radaee.Util.RDFilesView/IOnFilesListenerInvoker, RadaeePDF-Xamarin\n" +
			"";
		mono.android.Runtime.register ("Com.Radaee.Util.RDFilesView+IOnFilesListenerImplementor, RadaeePDF-Xamarin", RDFilesView_OnFilesListenerImplementor.class, __md_methods);
	}


	public RDFilesView_OnFilesListenerImplementor ()
	{
		if (getClass () == RDFilesView_OnFilesListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Radaee.Util.RDFilesView+IOnFilesListenerImplementor, RadaeePDF-Xamarin", "", this, new java.lang.Object[] {  });
	}


	public void OnItemAdded ()
	{
		n_OnItemAdded ();
	}

	private native void n_OnItemAdded ();


	public void OnItemClick (com.radaee.util.RDFilesItem p0, int p1)
	{
		n_OnItemClick (p0, p1);
	}

	private native void n_OnItemClick (com.radaee.util.RDFilesItem p0, int p1);


	public void OnItemMore (com.radaee.util.RDFilesItem p0, int p1)
	{
		n_OnItemMore (p0, p1);
	}

	private native void n_OnItemMore (com.radaee.util.RDFilesItem p0, int p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// No list exists until the first reference is added.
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
