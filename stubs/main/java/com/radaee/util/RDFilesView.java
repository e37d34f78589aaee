// Stand-in for the PDF viewer's RDFilesView, outside code that no registry serves: only the listener the wrappers implement.
package com.radaee.util;

public class RDFilesView {
    public interface OnFilesListener {
        void OnItemAdded();
        void OnItemClick(RDFilesItem item, int position);
        void OnItemMore(RDFilesItem item, int position);
    }
}
