// Stand-in for the patched AndroidPdfViewer library (com.github.barteksc.pdfviewer): listener
// called when another page becomes the current one.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
