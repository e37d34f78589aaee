// Stand-in for the PDF viewer's ILayoutView, outside code that no registry serves: only the listener and the type the wrappers name.
package com.radaee.view;

import android.graphics.Canvas;

import com.radaee.pdf.Page;

public interface ILayoutView {
    interface PDFLayoutListener {
        void OnPDFAnnotTapped(int page, Page.Annotation annotation);
        void OnPDFBlankTapped(int page);
        boolean OnPDFDoubleTapped(int page, float x, float y);
        void OnPDFLongPressed(int page, float x, float y);
        void OnPDFOpen3D(String name);
        void OnPDFOpenAttachment(String name);
        void OnPDFOpenJS(String script);
        void OnPDFOpenMovie(String name);
        void OnPDFOpenSound(int[] format, String name);
        void OnPDFOpenURI(String uri);
        void OnPDFPageChanged(int page);
        void OnPDFPageDisplayed(Canvas canvas, IVPage page);
        void OnPDFPageModified(int page);
        void OnPDFPageRendered(IVPage page);
        void OnPDFSearchFinished(boolean found);
        void OnPDFSelectEnd(String text);
        void OnPDFZoomEnd();
        void OnPDFZoomStart();
    }

    class IVPage {
    }
}
