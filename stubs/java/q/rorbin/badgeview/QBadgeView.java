// Stand-in for the library badgeview (q.rorbin.badgeview): draws a red number badge over the top-right corner of its
// target view (an overlay of the target). 0 hides it; out of exact mode numbers above 99 show as "99+". Binding a
// new badge to a view replaces the badge it had.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Draws a number badge in the target view's top-right corner, inset by the offsets, as a drawable
 * added to the target's ViewOverlay. A negative number draws a small empty dot. Unlike the
 * library, which puts the target and the badge together in a new container in the target's parent,
 * this class never joins the layout.
 */
public class QBadgeView extends View implements Badge {
    private static final Map<View, QBadgeView> BOUND = new WeakHashMap<>();

    private View mTarget;
    private int mNumber;
    private boolean mExact;
    private float mOffsetX, mOffsetY;
    private final Paint mBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Drawable mOverlay = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        mBackground.setColor(0xFFE84E40);
        mText.setColor(Color.WHITE);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mOffsetX = mOffsetY = dp(1);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge bindTarget(final View view) {
        QBadgeView old = BOUND.put(view, this);
        if (old != null) view.getOverlay().remove(old.mOverlay);
        if (mTarget != null && mTarget != view) mTarget.getOverlay().remove(mOverlay);
        mTarget = view;
        mOverlay.setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getOverlay().add(mOverlay);
        view.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (mTarget == v) mOverlay.setBounds(0, 0, r - l, b - t);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        refresh();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        refresh();
        return this;
    }

    private void refresh() {
        mOverlay.invalidateSelf();
        if (mTarget != null) mTarget.invalidate();
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        if (mNumber == 0) return;
        String text = mNumber < 0 ? "" : (!mExact && mNumber > 99 ? "99+" : String.valueOf(mNumber));
        Paint.FontMetrics fm = mText.getFontMetrics();
        float height = mNumber < 0 ? dp(8) : fm.descent - fm.ascent + dp(2);
        float width = Math.max(height, mText.measureText(text) + dp(8));
        mRect.set(bounds.right - mOffsetX - width, bounds.top + mOffsetY, bounds.right - mOffsetX, bounds.top + mOffsetY + height);
        canvas.drawRoundRect(mRect, height / 2, height / 2, mBackground);
        canvas.drawText(text, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mText);
    }
}
