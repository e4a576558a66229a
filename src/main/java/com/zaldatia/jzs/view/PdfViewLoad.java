/*
 * Fetches the file on a background thread and shows it on the main thread. doInBackground returns
 * either the cached File or the exception that stopped it, and onPostExecute branches on that
 * type. Files are cached under cacheDir/pdf, named by the URL's hash in hex, so a URL seen before
 * loads without a request. The body is written to a .part file and renamed only after every byte
 * is copied. getPageCount reads from the PDFView, so it means something only once the document has
 * loaded.
 */
package com.zaldatia.jzs.view;

import android.os.AsyncTask;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveDistanceListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.zaldatia.jzs.http.BackendInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a score PDF from its URL into the cache (execute(url)) and then shows it in the
 * PDFView, vertically, with the given listeners. A failed download reaches onPageError.
 */
public class PdfViewLoad extends AsyncTask<String, Void, Object> {
    private final PDFView pdfView;
    private final OnLoadCompleteListener onLoad;
    private final OnPageErrorListener onError;
    private final OnPageScrollListener onScroll;
    private final OnMoveDistanceListener onMove;

    public PdfViewLoad(PDFView pdfView, OnLoadCompleteListener onLoad, OnPageErrorListener onError,
                       OnPageScrollListener onScroll, OnMoveDistanceListener onMove) {
        this.pdfView = pdfView;
        this.onLoad = onLoad;
        this.onError = onError;
        this.onScroll = onScroll;
        this.onMove = onMove;
    }

    @Override
    protected Object doInBackground(String... urls) {
        // toHexString treats the hash as unsigned, so a negative hashCode gives eight hex digits,
        // not a minus sign.
        File file = new File(pdfView.getContext().getCacheDir(), "pdf/" + Integer.toHexString(urls[0].hashCode()) + ".pdf");
        // In this class the final name appears only through the rename below, after a complete
        // copy.
        if (file.exists()) {
            return file;
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendInterceptor()).build();
        try (Response response = client.newCall(new Request.Builder().url(urls[0]).build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status is returned rather than thrown. It therefore reaches
                // onPageError the same way a network failure does.
                return new IOException("HTTP " + response.code());
            }
            // Creates cache/pdf on the first download. When the directory already exists, mkdirs
            // just returns false.
            file.getParentFile().mkdirs();
            File part = new File(file.getPath() + ".part");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream, and that ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            part.renameTo(file);
            return file;
        } catch (Exception e) {
            // Any failure is handed back as the result and reported on the main thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof File) {
            // Shows the file from the first page, scrolling vertically, with swipe enabled and 10
            // units of spacing between pages.
            pdfView.fromFile((File) result)
                    .enableSwipe(true)
                    .defaultPage(0)
                    .swipeHorizontal(false)
                    .onMoveDistance(onMove)
                    .onLoad(onLoad)
                    .onPageScroll(onScroll)
                    .spacing(10)
                    .onPageError(onError)
                    .load();
        } else if (onError != null) {
            // A download failure is reported as page 0. If no error listener was given, the
            // failure goes unreported.
            onError.onPageError(0, (Throwable) result);
        }
    }

    public int getPageCount() {
        return pdfView.getPageCount();
    }
}
