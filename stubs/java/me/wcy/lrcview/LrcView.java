// Stand-in for the LrcView library (me.wcy.lrcview): reads an .lrc file ([mm:ss.xx]text lines),
// and draws the lyric line for the current play time in the middle, highlighted, with the lines
// before and after it above and below.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the file into lines sorted by time, one entry per leading time tag, and draws them around
 * the current line. Unlike the library, the colours and sizes are fixed rather than read from XML
 * attributes, and the view neither scrolls smoothly nor takes touch drags.
 */
public class LrcView extends View {
    private static final Pattern TIME = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    private static class Line implements Comparable<Line> {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public int compareTo(Line o) {
            return Long.compare(time, o.time);
        }
    }

    private List<Line> lines = new ArrayList<>();
    private int current;
    private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        normal.setTextSize(15 * sp);
        normal.setColor(Color.parseColor("#99999999"));
        normal.setTextAlign(Paint.Align.CENTER);
        highlight.set(normal);
        highlight.setTextSize(16 * sp);
        highlight.setColor(Color.parseColor("#FF5523"));
    }

    /** Reads the file (a missing or unreadable one leaves no lyrics) and shows its first line. */
    public void loadLrc(File file) {
        final List<Line> parsed = new ArrayList<>();
        // The file is read on the calling thread here, whereas the library parses it in a
        // background task; only the swap of the new lines into view is posted to the UI thread.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            for (String raw; (raw = reader.readLine()) != null; ) {
                Matcher m = TIME.matcher(raw);
                List<Long> times = new ArrayList<>();
                int end = 0;
                while (m.find() && m.start() == end) {
                    String frac = m.group(3) == null ? "0" : m.group(3);
                    long ms = frac.length() == 1 ? Long.parseLong(frac) * 100 : frac.length() == 2 ? Long.parseLong(frac) * 10 : Long.parseLong(frac);
                    times.add((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 1000 + ms);
                    end = m.end();
                }
                String text = raw.substring(end).trim();
                if (!text.isEmpty()) for (long t : times) parsed.add(new Line(t, text));
            }
        } catch (Exception ignored) {
            parsed.clear();
        }
        Collections.sort(parsed);
        post(() -> {
            lines = parsed;
            current = 0;
            invalidate();
        });
    }

    public boolean hasLrc() {
        return !lines.isEmpty();
    }

    /** Moves the highlight to the last line whose time has come. */
    public void updateTime(long time) {
        int index = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= time) index = i; else break;
        }
        if (index != current) {
            current = index;
            postInvalidate();
        }
    }

    /** Same as updateTime, for a seek made by dragging the progress bar. */
    public void onDrag(long time) {
        updateTime(time);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (lines.isEmpty()) {
            canvas.drawText("暂无歌词", cx, cy - (normal.descent() + normal.ascent()) / 2, normal);
            return;
        }
        float lineHeight = highlight.getTextSize() * 2.2f;
        for (int i = 0; i < lines.size(); i++) {
            float y = cy + (i - current) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) continue;
            Paint p = i == current ? highlight : normal;
            canvas.drawText(lines.get(i).text, cx, y - (p.descent() + p.ascent()) / 2, p);
        }
    }
}
