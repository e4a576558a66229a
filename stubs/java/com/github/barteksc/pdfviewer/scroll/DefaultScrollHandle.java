// Stand-in for the patched AndroidPdfViewer library (com.github.barteksc.pdfviewer): the page
// label PDFView draws at its edge while the document moves, placed by the scroll progress.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class DefaultScrollHandle {
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DefaultScrollHandle(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        back.setColor(Color.parseColor("#CC333333"));
        text.setColor(Color.WHITE);
        text.setTextSize(14 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws "page" at the right edge (vertical) or bottom edge (horizontal) at the given progress. */
    public void draw(Canvas canvas, int width, int height, boolean horizontal, int page, float progress) {
        float w = 48 * density, h = 32 * density;
        float x = horizontal ? (width - w) * progress : width - w;
        float y = horizontal ? height - h : (height - h) * progress;
        canvas.drawRoundRect(new RectF(x, y, x + w, y + h), 6 * density, 6 * density, back);
        canvas.drawText(String.valueOf(page + 1), x + w / 2, y + h / 2 - (text.descent() + text.ascent()) / 2, text);
    }
}
