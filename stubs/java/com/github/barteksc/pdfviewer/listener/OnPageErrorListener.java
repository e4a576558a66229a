// Stand-in for the patched AndroidPdfViewer library (com.github.barteksc.pdfviewer): listener
// called when one page cannot be rendered.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
