// Stand-in for the DateTimePicker library (com.loper7.date_time_picker): a bottom dialog with
// wheels for the chosen fields (0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second) that reports
// the picked moment in milliseconds, or a cancel.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CardDatePickerDialog extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Builder builder;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private CardDatePickerDialog(Builder b) {
        super(b.context);
        this.builder = b;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        calendar.setTimeInMillis(b.defaultTime);
        float dp = b.context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * dp);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(b.backGroundModel == 0 ? 12 * dp : 0);
        root.setBackground(bg);

        TextView title = text(b.title, Color.BLACK, 17);
        title.setGravity(Gravity.CENTER);
        root.addView(title, -1, -2);

        LinearLayout row = new LinearLayout(b.context);
        row.setGravity(Gravity.CENTER);
        for (int type : b.displayTypes) {
            if (type < 0 || type > 5) continue;
            NumberPicker wheel = new NumberPicker(b.context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((p, o, n) -> {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(FIELDS[type], type == 1 ? n - 1 : n);
                if (type != 2) calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            });
            wheels[type] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
            if (b.showDateLabel) row.addView(text(LABELS[type], Color.DKGRAY, 14));
        }
        root.addView(row, -1, -2);
        refresh();

        LinearLayout buttons = new LinearLayout(b.context);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", Color.GRAY, 16);
        TextView now = text("回到今天", b.themeColor, 14);
        TextView choose = text("确定", b.themeColor, 16);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        if (b.showBackNow) buttons.addView(now, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(choose, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons, -1, -2);

        cancel.setOnClickListener(v -> {
            dismiss();
            if (b.onCancel != null) b.onCancel.onCancel();
        });
        now.setOnClickListener(v -> {
            calendar.setTimeInMillis(System.currentTimeMillis());
            refresh();
        });
        choose.setOnClickListener(v -> {
            dismiss();
            if (b.onChoose != null) b.onChoose.onChoose(calendar.getTimeInMillis());
        });
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(String s, int color, int sp) {
        TextView view = new TextView(builder.context);
        view.setText(s);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (8 * builder.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Sets every wheel's range and value from the calendar (the day range follows year and month). */
    private void refresh() {
        for (int type = 0; type < 6; type++) {
            NumberPicker wheel = wheels[type];
            if (wheel == null) continue;
            int field = FIELDS[type];
            // The year wheel is fixed to 1900–2100 and the other wheels to the calendar's full
            // range. This Builder has no setMinTime or setMaxTime, which the library offers for
            // limiting the choice.
            int min = type == 0 ? 1900 : type == 1 ? 1 : calendar.getActualMinimum(field);
            int max = type == 0 ? 2100 : type == 1 ? 12 : calendar.getActualMaximum(field);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(type == 1 ? calendar.get(field) + 1 : calendar.get(field));
            wheel.setWrapSelectorWheel(builder.wrapSelectorWheel);
        }
    }

    public interface OnChooseListener {
        void onChoose(long millisecond);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private List<Integer> displayTypes = new ArrayList<>();
        private boolean showBackNow = true, showDateLabel = true, wrapSelectorWheel = true;
        private long defaultTime = System.currentTimeMillis();
        private int backGroundModel;
        private int themeColor = Color.parseColor("#0056FF");
        private OnChooseListener onChoose;
        private OnCancelClickListener onCancel;

        private Builder(Context context) {
            this.context = context;
            for (int i = 0; i < 5; i++) displayTypes.add(i);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDisplayType(List<Integer> types) {
            displayTypes = types;
            return this;
        }

        public Builder showBackNow(boolean show) {
            showBackNow = show;
            return this;
        }

        public Builder showDateLabel(boolean show) {
            showDateLabel = show;
            return this;
        }

        public Builder setWrapSelectorWheel(boolean wrap) {
            wrapSelectorWheel = wrap;
            return this;
        }

        public Builder setDefaultTime(long millisecond) {
            defaultTime = millisecond;
            return this;
        }

        /** 0: a card with rounded corners; any other model: a plain sheet. */
        public Builder setBackGroundModel(int model) {
            backGroundModel = model;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setOnChoose(OnChooseListener listener) {
            onChoose = listener;
            return this;
        }

        public Builder setOnCancel(OnCancelClickListener listener) {
            onCancel = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
