/*
 * Builds its whole UI in code: a bar with cancel and confirm text buttons above a row of five
 * equal-width NumberPickers, and it starts hidden. setHandler must run before show or any button
 * click, because it stores the handler and parses the start and end bounds. show then sets the
 * wheel ranges and values from the current time, clamped into those bounds. Year and month changes
 * recompute the day wheel's maximum. Confirm reads all five wheels and clamps the result to the
 * bounds again, because the wheel ranges only bound the year, not the month, day, hour or minute.
 */
package com.zaldatia.jzs.ui.wiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-and-time picker (year, month, day, hour, minute) limited to a start and end time. "确定"
 * hands the picked time to the handler as "yyyy-MM-dd HH:mm" and milliseconds; "取消" hands "0".
 */
public class TimeSelector extends LinearLayout {
    /**
     * Used both to parse the bounds and to format the confirmed result, so input and output share
     * one pattern.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final NumberPicker year, month, day, hour, minute;
    private ResultHandler handler;
    /**
     * Bounds filled by setHandler; until then both hold the time at construction.
     */
    private final Calendar start = Calendar.getInstance(), end = Calendar.getInstance();

    public interface ResultHandler {
        void handle(String time, long timeDate);
    }

    public TimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle("0", 0);
            }
        }));
        bar.addView(button("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = picked();
                handler.handle(format.format(c.getTime()), c.getTimeInMillis());
            }
        }));
        addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        year = picker(wheels);
        month = picker(wheels);
        day = picker(wheels);
        hour = picker(wheels);
        minute = picker(wheels);
        addView(wheels);
        // One listener serves both year and month, since either can change the month's length, as
        // February does in a leap year.
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        // Kept hidden until show() has filled the wheels.
        setVisibility(GONE);
    }

    private TextView button(String text, OnClickListener l) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels, for example 36 px at density 3.0.
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setOnClickListener(l);
        // Width 0 with weight 1 splits the bar evenly between the two buttons; picker() does the
        // same for the five wheels.
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private NumberPicker picker(LinearLayout parent) {
        NumberPicker p = new NumberPicker(getContext());
        p.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        parent.addView(p);
        return p;
    }

    /** @param startTime earliest choice, "yyyy-MM-dd HH:mm" @param endTime latest choice */
    public void setHandler(ResultHandler handler, String startTime, String endTime) {
        this.handler = handler;
        try {
            // A parse failure is rethrown unchecked, so a malformed bound string fails at setup
            // rather than on a later click.
            start.setTime(format.parse(startTime));
            end.setTime(format.parse(endTime));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Shows the wheels set to now (kept within the range). */
    public void show() {
        Calendar now = Calendar.getInstance();
        // now becomes the bound object itself rather than a copy; it is only read afterwards.
        if (now.before(start)) now = start;
        if (now.after(end)) now = end;
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        // Only the day minimum is fixed here; its maximum depends on year and month and is set by
        // updateDays once both values are in place.
        day.setMinValue(1);
        year.setValue(now.get(Calendar.YEAR));
        month.setValue(now.get(Calendar.MONTH) + 1);
        // Runs after year and month are set but before day.setValue. NumberPicker clamps values to
        // its range, so a 31 set against the old maximum would otherwise be cut short.
        updateDays();
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        hour.setValue(now.get(Calendar.HOUR_OF_DAY));
        minute.setValue(now.get(Calendar.MINUTE));
        setVisibility(VISIBLE);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields so only the set date counts. Day 1 lets
        // getActualMaximum report the chosen month's length, for example 29 for a leap-year
        // February and 28 otherwise.
        c.clear();
        // Calendar months are zero-based, so the 1..12 wheel value is reduced by one.
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Seconds and milliseconds stay 0 from clear(), so the millisecond result always falls on
        // a whole minute.
        c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        // Outside the range the stored bound itself is returned. With a start of 10:30, picking
        // 10:05 on that day yields 10:30.
        if (c.before(start)) return start;
        return c.after(end) ? end : c;
    }
}
