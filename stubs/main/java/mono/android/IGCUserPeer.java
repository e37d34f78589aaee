// Stand-in for the Xamarin.Android (Mono) runtime's IGCUserPeer, a host that can't be had here.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);
    void monodroidClearReferences();
}
