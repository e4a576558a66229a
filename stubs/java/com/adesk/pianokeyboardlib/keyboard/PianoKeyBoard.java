// Stand-in for the piano keyboard library (com.adesk.pianokeyboardlib): an 88-key keyboard (A0 to
// C8) of which 14 white keys fit the view; moveToPosition scrolls it (0 = left end, 100 = right
// end). Touching keys (several fingers, sliding across keys too) highlights them, plays their
// sample through SoundPlayUtils and tells the KeyListener (keys numbered 1..88).
package com.adesk.pianokeyboardlib.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.adesk.pianokeyboardlib.sound.SoundPlayUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps key indices 0..87 internally, where (key + 21) % 12 is the MIDI note class, and adds 1
 * when playing or reporting a key. pointerKeys maps each touch pointer to its key and pressed
 * holds the lit keys; a key is released only once no pointer remains on it, and ACTION_CANCEL
 * releases them all. Drawing and hit tests both use left(), which subtracts the scroll offset:
 * white keys are drawn first, then black keys, 0.6 of a white key wide, over the top 62% of the
 * height.
 */
public class PianoKeyBoard extends View {
    private static final int KEYS = 88, WHITE_KEYS = 52, VISIBLE_WHITE_KEYS = 14, MAX_POSITION = 100;

    public interface KeyListener {
        void onKeyPressed(int key);

        void onKeyReleased(int key);
    }

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseIntArray pointerKeys = new SparseIntArray();
    private final Set<Integer> pressed = new HashSet<>();
    private KeyListener listener;
    private int position;

    public PianoKeyBoard(Context context) {
        this(context, null);
    }

    public PianoKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.GRAY);
        line.setStyle(Paint.Style.STROKE);
        label.setColor(Color.GRAY);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setKeyListener(KeyListener listener) {
        this.listener = listener;
    }

    public int getMaxMovePosition() {
        return MAX_POSITION;
    }

    public void moveToPosition(int position) {
        this.position = Math.max(0, Math.min(MAX_POSITION, position));
        invalidate();
    }

    private static boolean isBlack(int key) {
        int note = (key + 21) % 12;
        return note == 1 || note == 3 || note == 6 || note == 8 || note == 10;
    }

    /** Number of white keys left of key (for a black key: of the white key after it). */
    private static int whiteBefore(int key) {
        int n = 0;
        for (int i = 0; i < key; i++) if (!isBlack(i)) n++;
        return n;
    }

    private float whiteWidth() {
        return getWidth() / (float) VISIBLE_WHITE_KEYS;
    }

    private float scroll() {
        return (WHITE_KEYS * whiteWidth() - getWidth()) * position / MAX_POSITION;
    }

    private float left(int key) {
        float w = whiteWidth();
        return whiteBefore(key) * w - (isBlack(key) ? w * 0.3f : 0) - scroll();
    }

    private int keyAt(float x, float y) {
        float w = whiteWidth();
        if (y < getHeight() * 0.62f) {
            for (int k = 0; k < KEYS; k++) {
                if (isBlack(k) && x >= left(k) && x < left(k) + w * 0.6f) return k;
            }
        }
        for (int k = 0; k < KEYS; k++) {
            if (!isBlack(k) && x >= left(k) && x < left(k) + w) return k;
        }
        return -1;
    }

    private void press(int key) {
        if (key < 0 || !pressed.add(key)) return;
        SoundPlayUtils.play(key + 1);
        if (listener != null) listener.onKeyPressed(key + 1);
        invalidate();
    }

    private void release(int key) {
        if (key < 0 || pointerKeys.indexOfValue(key) >= 0 || !pressed.remove(key)) return;
        if (listener != null) listener.onKeyReleased(key + 1);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int key = keyAt(event.getX(index), event.getY(index));
                pointerKeys.put(event.getPointerId(index), key);
                press(key);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int id = event.getPointerId(i);
                    int key = keyAt(event.getX(i), event.getY(i));
                    int old = pointerKeys.get(id, -1);
                    if (key != old) {
                        pointerKeys.put(id, key);
                        release(old);
                        press(key);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                int id = event.getPointerId(index);
                int key = pointerKeys.get(id, -1);
                pointerKeys.delete(id);
                release(key);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                pointerKeys.clear();
                for (Integer key : new HashSet<>(pressed)) release(key);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = whiteWidth(), h = getHeight();
        for (int k = 0; k < KEYS; k++) {
            if (isBlack(k)) continue;
            float x = left(k);
            if (x + w < 0 || x > getWidth()) continue;
            fill.setColor(pressed.contains(k) ? Color.parseColor("#9FD3FF") : Color.WHITE);
            canvas.drawRect(x, 0, x + w, h, fill);
            canvas.drawRect(x, 0, x + w, h, line);
            if ((k + 21) % 12 == 0) canvas.drawText("C" + ((k + 21) / 12 - 1), x + w / 2, h - label.getTextSize(), label);
        }
        for (int k = 0; k < KEYS; k++) {
            if (!isBlack(k)) continue;
            float x = left(k);
            if (x + w < 0 || x > getWidth()) continue;
            fill.setColor(pressed.contains(k) ? Color.DKGRAY : Color.BLACK);
            canvas.drawRect(x, 0, x + w * 0.6f, h * 0.62f, fill);
        }
    }
}
