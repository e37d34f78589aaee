// Stand-in for the PDF viewer's VNPage, outside code that no registry serves: only the listener the wrappers implement.
package com.radaee.pdf;

import android.graphics.Canvas;

public class VNPage {
    public interface VNPageListener {
        void BlkDealloc(long block);
        void BlkRender(long block);
        void Dealloc(long block);
        boolean Draw(long block, Canvas canvas, int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3);
        void Render(long block);
    }
}
