/*
 * Hands the PDF activity's close request to managed code. The static block registers the one
 * native method, and closeReader calls it with no arguments, so whatever closing involves happens
 * in the managed handler.
 */
package mono.com.radaee.util;

public class RadaeePluginCallback_PDFActivityListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.radaee.util.RadaeePluginCallback.PDFActivityListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_closeReader:()V:GetCloseReaderHandler:Com.Radaee.Util.RadaeePluginCallback/IPDFActivityListenerInvoker, RadaeePDF-Xamarin\n" +
			"";
		mono.android.Runtime.register ("Com.Radaee.Util.RadaeePluginCallback+IPDFActivityListenerImplementor, RadaeePDF-Xamarin", RadaeePluginCallback_PDFActivityListenerImplementor.class, __md_methods);
	}


	public RadaeePluginCallback_PDFActivityListenerImplementor ()
	{
		// The empty signature and empty argument array match the parameterless constructor of this
		// class.
		if (getClass () == RadaeePluginCallback_PDFActivityListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Radaee.Util.RadaeePluginCallback+IPDFActivityListenerImplementor, RadaeePDF-Xamarin", "", this, new java.lang.Object[] {  });
	}


	public void closeReader ()
	{
		n_closeReader ();
	}

	private native void n_closeReader ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing leaves the list allocated for later adds.
		if (refList != null)
			refList.clear ();
	}
}
