// Stand-in for the PDF viewer's Page, outside code that no registry serves: only the type the wrappers name.
package com.radaee.pdf;

public class Page {
    public static class Annotation {
    }
}
