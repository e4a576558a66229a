// Stand-in for the patched AndroidPdfViewer library (com.github.barteksc.pdfviewer): listener
// called as the document moves, with the current page and the offset (0..1) through the whole document.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
