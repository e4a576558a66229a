// Stand-in for the patched AndroidPdfViewer library (com.github.barteksc.pdfviewer): listener
// called once a document is open, with its page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
