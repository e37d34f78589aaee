// Stand-in for the PDF viewer's GLCanvas, outside code that no registry serves: only the listener the wrappers implement.
package com.radaee.reader;

import android.graphics.Canvas;

public class GLCanvas {
    public interface CanvasListener {
        void drawLayer(Canvas canvas);
    }
}
