// Stand-in for the patched AndroidPdfViewer library (com.github.barteksc.pdfviewer): listener
// called when the document cannot be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
