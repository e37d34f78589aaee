// Stand-in for the PDF viewer's RDFilesItem, outside code that no registry serves: only the type the wrappers name.
package com.radaee.util;

public class RDFilesItem {
}
