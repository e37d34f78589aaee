// Stand-in for the PDF viewer's BookmarkHandler, outside code that no registry serves: only the listener the wrappers implement.
package com.radaee.util;

public class BookmarkHandler {
    public interface BookmarkListener {
        void onBookmarkClickedListener(int page);
    }
}
