/*
 * Downloads a PDF with a shared OkHttpClient, streams the body into a cache file named from the
 * URL's hash, then loads that file into the PDFView on the main thread with the stored listeners.
 * Every failure path goes through fail: a bad URL, a network error, a non-success or empty
 * response, or a write error. fail posts a page-error call for page 0 when that listener is set.
 * The OkHttp callbacks run off the main thread, so each step that touches the view is posted to
 * it.
 */
package com.solvovio.client.view;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a PDF from a URL into the app's cache and opens it in a PDFView with the given
 * listeners. A failed download is reported to the page-error listener as an error on page 0.
 */
public class PdfViewLoad {
    /**
     * One client is shared by every instance, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final PDFView pdfView;
    private final OnLoadCompleteListener onLoadCompleteListener;
    private final OnMoveListener onMoveListener;
    private final OnPageScrollListener onPageScrollListener;
    private final OnPageErrorListener onPageErrorListener;

    public PdfViewLoad(PDFView pdfView, OnLoadCompleteListener onLoadCompleteListener, OnMoveListener onMoveListener,
                       OnPageScrollListener onPageScrollListener, OnPageErrorListener onPageErrorListener) {
        this.pdfView = pdfView;
        this.onLoadCompleteListener = onLoadCompleteListener;
        this.onMoveListener = onMoveListener;
        this.onPageScrollListener = onPageScrollListener;
        this.onPageErrorListener = onPageErrorListener;
    }

    /** Fetches url in the background, then shows the document on the main thread. */
    public void getAsyncOkHttp(String url) {
        Request request;
        try {
            // The builder throws IllegalArgumentException for a malformed URL or unsupported
            // scheme, and NullPointerException for null; these reach the error listener instead of
            // the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            fail(e);
            return;
        }
        // The same URL always maps to the same cache file, which each download overwrites.
        File file = new File(pdfView.getContext().getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the IOException
                // thrown just below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // Thrown so that a failed status or a missing body is handled by the same
                        // catch as a write failure.
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // Copies in 8 KB chunks so the whole document is never held in memory; the
                    // inner try closes the file before show reads it.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Posted to the main thread, where PDFView must be used; it runs only after
                    // the file has been fully written and closed.
                    pdfView.post(() -> show(file));
                } catch (IOException e) {
                    fail(e);
                }
            }
        });
    }

    private void show(File file) {
        pdfView.fromFile(file)
                .onLoad(onLoadCompleteListener)
                .onPageScroll(onPageScrollListener)
                .onPageError(onPageErrorListener)
                .onMove(onMoveListener)
                .load();
    }

    private void fail(Throwable t) {
        if (onPageErrorListener != null) {
            // Posted so the listener always runs on the main thread; page 0 stands for a failure
            // of the whole download.
            pdfView.post(() -> onPageErrorListener.onPageError(0, t));
        }
    }
}
