// Stand-in for the patched AndroidPdfViewer library (com.github.barteksc.pdfviewer): shows a PDF
// file, Uri or stream page after page, rendered with android.graphics.pdf.PdfRenderer, scrolled
// vertically or paged horizontally by touch; reports load, errors, page changes, scroll position
// and (the patch) each drag's movement to OnMoveDistanceListener.
// Where the platform's PdfRenderer can't open the file (the Robolectric host has no pdfium), the pages
// are laid out from the file's own page objects and MediaBox sizes and drawn as blank numbered
// pages, so page count, paging and the listeners still work there.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveDistanceListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Opening runs on a new thread and hands its result back with post, where a load that has since
 * been replaced is dropped. start() sums page lengths along the scroll axis into offsets, and
 * moveTo clamps the offset and takes the current page from the view's middle. Unlike
 * AndroidPdfViewer, there is no zoom (pinch and double tap do nothing) and no link handling, and
 * each visible page is rendered whole at display size into an LruCache of four bitmaps instead of
 * as tiles.
 */
public class PDFView extends View {

    private interface Source {
        ParcelFileDescriptor open() throws IOException;
    }

    private Configurator config;
    private PdfRenderer renderer;
    /** Pages are laid out (by the renderer, or from the file's page objects when it is unavailable). */
    private boolean opened;
    private float[] pageW = new float[0], pageH = new float[0];
    private final LruCache<Integer, Bitmap> cache = new LruCache<>(4);
    private final Set<Integer> failedPages = new HashSet<>();
    private float offset;
    private int currentPage = -1;
    private int pendingPage = -1;
    private boolean swipeEnabled = true;
    private long lastMove;
    private boolean flung;
    private final GestureDetector gestures;
    private final OverScroller scroller;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                flung = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (config != null && config.moveListener != null) config.moveListener.onScroll(-dx, -dy);
                if (swipeEnabled) moveTo(offset + (horizontal() ? dx : dy));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!swipeEnabled || !opened) return false;
                float v = horizontal() ? vx : vy;
                flung = true;
                if (horizontal() && config.pageFling) {
                    int page = Math.max(0, Math.min(pageW.length - 1, currentPage + (v < 0 ? 1 : -1)));
                    scrollSmooth(start(page));
                } else {
                    scroller.fling(0, (int) offset, 0, (int) -v, 0, 0, 0, (int) maxOffset());
                    postInvalidateOnAnimation();
                }
                return true;
            }
        });
    }

    public Configurator fromFile(final File file) {
        return new Configurator(() -> ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    public Configurator fromUri(final Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openFileDescriptor(uri, "r"));
    }

    public Configurator fromStream(final InputStream stream) {
        return new Configurator(() -> {
            // Unlike AndroidPdfViewer, which reads the stream into a byte array for pdfium, the
            // stream is copied here into a new file in the cache directory each time the source is
            // opened, and that file is opened instead.
            File file = new File(getContext().getCacheDir(), "pdfview_" + System.nanoTime() + ".pdf");
            try (InputStream in = stream; FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            file.deleteOnExit();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        });
    }

    private void load(final Configurator c) {
        recycle();
        config = c;
        swipeEnabled = c.enableSwipe;
        new Thread(() -> {
            try {
                PdfRenderer r;
                float[] w, h;
                try {
                    r = new PdfRenderer(c.source.open());
                    w = new float[r.getPageCount()];
                    h = new float[w.length];
                    for (int i = 0; i < w.length; i++) {
                        PdfRenderer.Page page = r.openPage(i);
                        w[i] = page.getWidth();
                        h[i] = page.getHeight();
                        page.close();
                    }
                } catch (Throwable noRenderer) {
                    r = null;
                    float[][] sizes = pageSizes(c.source.open(), noRenderer);
                    w = sizes[0];
                    h = sizes[1];
                }
                final PdfRenderer fr = r;
                final float[] fw = w, fh = h;
                post(() -> {
                    if (config != c) {
                        if (fr != null) fr.close();
                        return;
                    }
                    renderer = fr;
                    opened = true;
                    pageW = fw;
                    pageH = fh;
                    if (c.loadListener != null) c.loadListener.loadComplete(fw.length);
                    jumpTo(c.defaultPage);
                });
            } catch (final Throwable t) {
                post(() -> {
                    if (config == c && c.errorListener != null) c.errorListener.onError(t);
                });
            }
        }).start();
    }

    public void jumpTo(int page) {
        if (getWidth() == 0 || !opened) {
            pendingPage = page;
            return;
        }
        moveTo(start(Math.max(0, Math.min(pageW.length - 1, page))));
    }

    public int getCurrentPage() {
        return Math.max(currentPage, 0);
    }

    public int getPageCount() {
        return pageW.length;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setPositionOffset(float progress, boolean moveHandle) {
        // moveHandle is ignored, because the handle is drawn from the offset anyway, whereas the
        // library moves its scroll handle only when moveHandle is true; for example, progress 0.5
        // with a maxOffset of 2000 moves to offset 1000.
        moveTo(maxOffset() * progress);
    }

    public void recycle() {
        config = null;
        scroller.forceFinished(true);
        cache.evictAll();
        failedPages.clear();
        pageW = new float[0];
        pageH = new float[0];
        offset = 0;
        currentPage = -1;
        pendingPage = -1;
        if (renderer != null) renderer.close();
        renderer = null;
        opened = false;
        invalidate();
    }

    private boolean horizontal() {
        return config != null && config.swipeHorizontal;
    }

    private float spacing() {
        return config == null ? 0 : config.spacingDp * getResources().getDisplayMetrics().density;
    }

    /** Scale that fits page i to the view: its width when vertical, the whole page when horizontal. */
    private float scale(int i) {
        float s = getWidth() / pageW[i];
        return horizontal() ? Math.min(s, getHeight() / pageH[i]) : s;
    }

    /** Length of page i along the scroll axis; horizontal pages take one view width each. */
    private float extent(int i) {
        return horizontal() ? getWidth() : pageH[i] * scale(i);
    }

    private float start(int page) {
        float s = 0;
        for (int i = 0; i < page; i++) s += extent(i) + spacing();
        return s;
    }

    private float maxOffset() {
        if (pageW.length == 0) return 0;
        float total = start(pageW.length - 1) + extent(pageW.length - 1);
        return Math.max(0, total - (horizontal() ? getWidth() : getHeight()));
    }

    private void moveTo(float newOffset) {
        offset = Math.max(0, Math.min(maxOffset(), newOffset));
        lastMove = SystemClock.uptimeMillis();
        if (config == null || pageW.length == 0) return;
        float middle = offset + (horizontal() ? getWidth() : getHeight()) / 2f;
        int page = 0;
        while (page < pageW.length - 1 && start(page + 1) <= middle) page++;
        if (page != currentPage) {
            currentPage = page;
            if (config.pageChangeListener != null) config.pageChangeListener.onPageChanged(page, pageW.length);
        }
        float max = maxOffset();
        if (config.pageScrollListener != null) config.pageScrollListener.onPageScrolled(page, max == 0 ? 0 : offset / max);
        invalidate();
        if (config.scrollHandle != null) postInvalidateDelayed(1100);
    }

    private void scrollSmooth(float target) {
        scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        // Unlike the library, where pageSnap is a separate option, pageFling here applies only to
        // horizontal paging and also snaps on release: with no fling, the last page whose start
        // lies within half a view width of the offset is chosen, e.g. offset 700 on 1000-wide
        // pages with no spacing picks page 1 (1000 − 700 = 300 ≤ 500).
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !flung && swipeEnabled && horizontal()
                && config.pageFling && opened) {
            int page = 0;
            while (page < pageW.length - 1 && start(page + 1) - offset <= getWidth() / 2f) page++;
            scrollSmooth(start(page));
        }
        return handled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        cache.evictAll();
        if (!opened) return;
        if (pendingPage >= 0) {
            int p = pendingPage;
            pendingPage = -1;
            jumpTo(p);
        } else {
            moveTo(start(getCurrentPage()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!opened || getWidth() == 0) return;
        float view = horizontal() ? getWidth() : getHeight();
        float s = 0;
        for (int i = 0; i < pageW.length && s < offset + view; i++) {
            float e = extent(i);
            if (s + e > offset) {
                Bitmap bitmap = page(i);
                if (bitmap != null) {
                    float x = horizontal() ? s - offset + (getWidth() - bitmap.getWidth()) / 2f : 0;
                    float y = horizontal() ? (getHeight() - bitmap.getHeight()) / 2f : s - offset;
                    canvas.drawBitmap(bitmap, x, y, null);
                }
            }
            s += e + spacing();
        }
        // The library's DefaultScrollHandle is a view added beside the PDF; here it is drawn on
        // this canvas, and only within one second of the last move, so the invalidate that moveTo
        // posts 1100 ms later hides it.
        if (config.scrollHandle != null && SystemClock.uptimeMillis() - lastMove < 1000) {
            float max = maxOffset();
            config.scrollHandle.draw(canvas, getWidth(), getHeight(), horizontal(), getCurrentPage(), max == 0 ? 0 : offset / max);
        }
    }

    /**
     * Page sizes read from the file itself (each "/Type /Page" object and its MediaBox, A4 when it
     * has none); rethrows the renderer's failure when the file holds no page.
     */
    private static float[][] pageSizes(ParcelFileDescriptor fd, Throwable cause) throws Throwable {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (InputStream in = new java.io.FileInputStream(fd.getFileDescriptor())) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        } finally {
            try {
                fd.close();
            } catch (Throwable ignored) {
                // the host's descriptor may refuse closing; the stream above is done with it
            }
        }
        String text = new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher obj = java.util.regex.Pattern.compile("obj(.*?)endobj", java.util.regex.Pattern.DOTALL).matcher(text);
        java.util.regex.Pattern box = java.util.regex.Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");
        java.util.List<float[]> pages = new java.util.ArrayList<>();
        while (obj.find()) {
            String o = obj.group(1);
            if (!o.matches("(?s).*/Type\\s*/Page(?![a-zA-Z]).*")) continue;
            java.util.regex.Matcher m = box.matcher(o);
            // Width and height are the upper-right corner minus the lower-left one, e.g. [10 20
            // 110 220] gives 100 by 200; an object with no MediaBox gets 595 by 842.
            pages.add(m.find() ? new float[] {Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)),
                    Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2))} : new float[] {595, 842});
        }
        if (pages.isEmpty()) throw cause;
        float[][] out = new float[2][pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            out[0][i] = pages.get(i)[0];
            out[1][i] = pages.get(i)[1];
        }
        return out;
    }

    /** Page i rendered at display size, kept for the last few pages shown. */
    private Bitmap page(int i) {
        Bitmap bitmap = cache.get(i);
        if (bitmap != null || failedPages.contains(i)) return bitmap;
        try {
            float sc = scale(i);
            bitmap = Bitmap.createBitmap(Math.max(1, (int) (pageW[i] * sc)), Math.max(1, (int) (pageH[i] * sc)), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            if (renderer != null) {
                PdfRenderer.Page page = renderer.openPage(i);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
            } else {
                Canvas c = new Canvas(bitmap);
                android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.LTGRAY);
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                c.drawRect(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1, paint);
                paint.setStyle(android.graphics.Paint.Style.FILL);
                paint.setColor(Color.GRAY);
                paint.setTextSize(14 * getResources().getDisplayMetrics().density);
                c.drawText((i + 1) + " / " + pageW.length, bitmap.getWidth() / 2f - paint.measureText((i + 1) + " / " + pageW.length) / 2,
                        bitmap.getHeight() - paint.getTextSize(), paint);
            }
            cache.put(i, bitmap);
        } catch (Throwable t) {
            failedPages.add(i);
            bitmap = null;
            if (config.pageErrorListener != null) config.pageErrorListener.onPageError(i, t);
        }
        return bitmap;
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private boolean swipeHorizontal;
        private boolean enableSwipe = true;
        private boolean pageFling;
        private int spacingDp;
        private DefaultScrollHandle scrollHandle;
        private OnLoadCompleteListener loadListener;
        private OnErrorListener errorListener;
        private OnPageErrorListener pageErrorListener;
        private OnPageScrollListener pageScrollListener;
        private OnPageChangeListener pageChangeListener;
        private OnMoveDistanceListener moveListener;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public Configurator pageFling(boolean fling) {
            pageFling = fling;
            return this;
        }

        public Configurator spacing(int dp) {
            spacingDp = dp;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            pageErrorListener = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            pageScrollListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        public Configurator onMoveDistance(OnMoveDistanceListener listener) {
            moveListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
