// Stand-in for the PDF viewer's RadaeePluginCallback, outside code that no registry serves: only the listener the wrappers implement.
package com.radaee.util;

public class RadaeePluginCallback {
    public interface PDFActivityListener {
        void closeReader();
    }
}
