// Stand-in for AndroidPdfViewer's PDFView: a view that draws a PDF file's pages one under the other at the view's width
// with android.graphics.pdf.PdfRenderer, and moves them with a drag. Only the members this app calls, plus the
// fromFile(...)...load() chain that hands the view its document and listeners.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {
    private final GestureDetector gestureDetector;
    private final SparseArray<Bitmap> pageBitmaps = new SparseArray<>();
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    /** Each page's width / height, read once when the document opens. */
    private float[] pageRatios = new float[0];
    private boolean swipeEnabled = true;
    private float currentYOffset;
    private OnLoadCompleteListener onLoadCompleteListener;
    private OnPageScrollListener onPageScrollListener;
    private OnPageErrorListener onPageErrorListener;
    private OnMoveListener onMoveListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!swipeEnabled) return false;
                // Drags only move the pages up and down; unlike AndroidPdfViewer, this view has no
                // pinch or double-tap zoom and no fling.
                moveTo(currentYOffset - distanceY);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** progress 0 shows the top of the document, 1 its end. moveHandle is for the scroll handle, which this view has not. */
    public void setPositionOffset(float progress, boolean moveHandle) {
        moveTo(-progress * scrollRange());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clearBitmaps();
        currentYOffset = Math.max(-scrollRange(), Math.min(0, currentYOffset));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeDocument();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || getWidth() == 0) return;
        float top = currentYOffset;
        for (int i = 0; i < pageRatios.length; i++) {
            float height = pageHeight(i);
            boolean visible = top + height > 0 && top < getHeight();
            if (visible) {
                Bitmap bitmap = pageBitmap(i);
                if (bitmap != null) canvas.drawBitmap(bitmap, 0, top, null);
            } else if (pageBitmaps.get(i) != null) {
                pageBitmaps.get(i).recycle();
                pageBitmaps.remove(i);
            }
            top += height;
        }
    }

    private void load(File file) {
        closeDocument();
        currentYOffset = 0;
        try {
            // Opening and measuring run on the calling thread, so the load-complete or error
            // listener has already fired when load() returns; AndroidPdfViewer opens the document
            // in the background and calls back later.
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pageRatios = new float[renderer.getPageCount()];
            for (int i = 0; i < pageRatios.length; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    pageRatios[i] = page.getHeight() == 0 ? 1f : page.getWidth() / (float) page.getHeight();
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // A document that cannot be opened has no page to show: reported as an error on its first page.
            // (LinkageError: a host without Android's PDF renderer, such as Robolectric.)
            closeDocument();
            // AndroidPdfViewer reports a document that fails to open to its OnErrorListener, not
            // as a page error.
            if (onPageErrorListener != null) onPageErrorListener.onPageError(0, e);
            return;
        }
        invalidate();
        if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pageRatios.length);
    }

    private Bitmap pageBitmap(int index) {
        Bitmap bitmap = pageBitmaps.get(index);
        if (bitmap != null) return bitmap;
        int width = getWidth();
        int height = Math.max(1, (int) pageHeight(index));
        // Each visible page is rendered whole on the UI thread from onDraw; AndroidPdfViewer
        // renders page parts on a background thread.
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } catch (RuntimeException | LinkageError e) {
            if (onPageErrorListener != null) onPageErrorListener.onPageError(index, e);
            return null;
        }
        pageBitmaps.put(index, bitmap);
        return bitmap;
    }

    private float pageHeight(int index) {
        return getWidth() / pageRatios[index];
    }

    private float documentHeight() {
        float height = 0;
        for (int i = 0; i < pageRatios.length; i++) height += pageHeight(i);
        return height;
    }

    private float scrollRange() {
        return Math.max(0, documentHeight() - getHeight());
    }

    private void moveTo(float offsetY) {
        currentYOffset = Math.max(-scrollRange(), Math.min(0, offsetY));
        invalidate();
        if (onMoveListener != null) onMoveListener.onMove(0, currentYOffset);
        if (onPageScrollListener != null) {
            float range = scrollRange();
            onPageScrollListener.onPageScrolled(currentPage(), range == 0 ? 0 : -currentYOffset / range);
        }
    }

    /** The page under the middle of the view. */
    private int currentPage() {
        float middle = -currentYOffset + getHeight() / 2f;
        float top = 0;
        for (int i = 0; i < pageRatios.length; i++) {
            top += pageHeight(i);
            if (middle < top) return i;
        }
        return Math.max(0, pageRatios.length - 1);
    }

    private void clearBitmaps() {
        for (int i = 0; i < pageBitmaps.size(); i++) pageBitmaps.valueAt(i).recycle();
        pageBitmaps.clear();
    }

    private void closeDocument() {
        clearBitmaps();
        pageRatios = new float[0];
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
    }

    /** Collects the listeners for one document; load() opens it. */
    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageScrollListener onPageScrollListener;
        private OnPageErrorListener onPageErrorListener;
        private OnMoveListener onMoveListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScrollListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        public Configurator onMove(OnMoveListener listener) {
            onMoveListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.onLoadCompleteListener = onLoadCompleteListener;
            PDFView.this.onPageScrollListener = onPageScrollListener;
            PDFView.this.onPageErrorListener = onPageErrorListener;
            PDFView.this.onMoveListener = onMoveListener;
            PDFView.this.load(file);
        }
    }
}
