// Stand-in for the PDF viewer's RDRecentView, outside code that no registry serves: only the listener the wrappers implement.
package com.radaee.util;

public class RDRecentView {
    public interface OnRecentListener {
        void OnItemClick(RDRecentItem item, int position);
        void OnItemMore(RDRecentItem item, int position);
    }
}
