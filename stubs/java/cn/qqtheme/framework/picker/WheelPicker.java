// Stand-in for the AndroidPicker library (cn.qqtheme.framework): the bottom dialog all pickers
// share, a bar with cancel, title and confirm over a row of NumberPicker wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Builds the dialog anew on each show: subclasses supply their wheels through makeWheels and fill
 * them with setItems, and confirm dismisses the dialog before calling onSubmit. The wheels are
 * platform NumberPickers, unlike the library, which draws its own wheel view.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private final Dialog dialog;
    private TextView titleView;
    private CharSequence title = "";
    private boolean cycleDisable;
    private int textSize;
    private boolean useWeight;
    private int topPadding;
    private int shadowColor = Color.TRANSPARENT;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /** true: a wheel stops at its ends instead of wrapping around. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Text size of the wheels in sp (applied where the platform allows, Android 10 and later). */
    public void setTextSize(int sp) {
        textSize = sp;
    }

    /** Length ratio of the divider lines; the platform wheels keep their own dividers. */
    public void setDividerRatio(float ratio) {
    }

    /** Colour band behind the selected row. */
    public void setShadowColor(int color, int alpha) {
        shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** true: the wheels share the dialog's width equally. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int px) {
        topPadding = px;
    }

    public void setTitleText(CharSequence text) {
        title = text;
        if (titleView != null) titleView.setText(text);
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", Color.GRAY);
        titleView = barText(title, Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", Color.parseColor("#FF5523"));
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit);
        root.addView(bar, -1, -2);
        LinearLayout center = new LinearLayout(activity);
        center.setGravity(Gravity.CENTER);
        center.setPadding(0, topPadding, 0, 0);
        for (NumberPicker wheel : makeWheels()) {
            if (wheel.getVisibility() == View.GONE) continue;
            center.addView(wheel, useWeight ? new LinearLayout.LayoutParams(0, -2, 1) : new LinearLayout.LayoutParams(-2, -2));
        }
        root.addView(center, -1, -2);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private TextView barText(CharSequence text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The wheels, left to right; a GONE wheel is left out. */
    protected abstract NumberPicker[] makeWheels();

    protected abstract void onSubmit();

    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (textSize > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
        }
        if (Color.alpha(shadowColor) != 0) wheel.setBackground(new Band(shadowColor));
        return wheel;
    }

    /** Shows items on a wheel and selects index; an empty list shows one blank row. */
    protected void setItems(NumberPicker wheel, String[] items, int index) {
        if (items.length == 0) items = new String[]{""};
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(Math.max(0, Math.min(items.length - 1, index)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    /** Paints the middle third of a wheel, where its selected row is. */
    private static class Band extends Drawable {
        private final Paint paint = new Paint();

        Band(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            int h = getBounds().height();
            canvas.drawRect(getBounds().left, getBounds().top + h / 3f, getBounds().right, getBounds().top + h * 2 / 3f, paint);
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
    }
}
