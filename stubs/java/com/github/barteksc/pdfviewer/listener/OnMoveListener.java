// Stand-in for the move listener of the AndroidPdfViewer fork this app used (no upstream counterpart; the name is ours):
// told the document's offsets after every move.
package com.github.barteksc.pdfviewer.listener;

public interface OnMoveListener {
    /** The offsets in pixels; both are 0 at the top-left and grow negative as the document moves up or left. */
    void onMove(float offsetX, float offsetY);
}
