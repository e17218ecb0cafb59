// Stand-in for AndroidPdfViewer's listener.OnPageScrollListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    /** positionOffset runs from 0 (top of the document) to 1 (bottom). */
    void onPageScrolled(int page, float positionOffset);
}
