/*
 * Callback interface receiving horizontal and vertical scroll deltas as floats.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnMoveDistanceListener {

    void onScroll(float dx , float dy);
}
