// Stand-in for the AndroidPicker library (cn.qqtheme.framework): year, month and day wheels kept
// inside a date range; reports the date as strings ("1993", "01", "01").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Clamps year, month and day into the range as the wheels are built and refilled. makeWheels
 * clamps the year, and fillMonths clamps the month and calls fillDays, which clamps the day to the
 * range and to the month's real length, so 2024, 2, 31 shows 29. Month and day labels are two
 * digits followed by 月 or 日, years are bare digits followed by 年, and a wheel index counts from
 * that wheel's first label, not from 1.
 */
public class DatePicker extends WheelPicker {
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** true: turning the year (or month) wheel moves the wheels after it back to their first item. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", month);
    }

    public String getSelectedDay() {
        return String.format(Locale.US, "%02d", day);
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private void fillMonths() {
        int lastMonth = year == endYear ? endMonth : 12;
        month = Math.max(firstMonth(), Math.min(lastMonth, month));
        setItems(monthWheel, labels(firstMonth(), lastMonth, "月"), month - firstMonth());
        fillDays();
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        int lastDay = Math.min(c.getActualMaximum(Calendar.DAY_OF_MONTH), year == endYear && month == endMonth ? endDay : 31);
        day = Math.max(firstDay(), Math.min(lastDay, day));
        setItems(dayWheel, labels(firstDay(), lastDay, "日"), day - firstDay());
    }

    private static String[] labels(int from, int to, String unit) {
        String[] items = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < items.length; i++) items[i] = String.format(Locale.US, unit.equals("年") ? "%d%s" : "%02d%s", from + i, unit);
        return items;
    }

    @Override
    protected NumberPicker[] makeWheels() {
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        year = Math.max(startYear, Math.min(endYear, year));
        setItems(yearWheel, labels(startYear, endYear, "年"), year - startYear);
        fillMonths();
        yearWheel.setOnValueChangedListener((p, o, n) -> {
            year = startYear + n;
            if (resetWhileWheel) month = day = 1;
            fillMonths();
            if (wheelListener != null) wheelListener.onYearWheeled(n, getSelectedYear());
        });
        monthWheel.setOnValueChangedListener((p, o, n) -> {
            month = firstMonth() + n;
            if (resetWhileWheel) day = 1;
            fillDays();
            if (wheelListener != null) wheelListener.onMonthWheeled(n, getSelectedMonth());
        });
        dayWheel.setOnValueChangedListener((p, o, n) -> {
            day = firstDay() + n;
            if (wheelListener != null) wheelListener.onDayWheeled(n, getSelectedDay());
        });
        return new NumberPicker[]{yearWheel, monthWheel, dayWheel};
    }

    @Override
    protected void onSubmit() {
        if (pickListener != null) pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
