// Stand-in for the AndroidPicker library (cn.qqtheme.framework): one wheel of items; confirm
// reports the chosen index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Labels each item with String.valueOf and, on confirm, reports the wheel's current value; an
 * empty list reports nothing.
 */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> listener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected NumberPicker[] makeWheels() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        wheel = newWheel();
        setItems(wheel, labels, selectedIndex);
        return new NumberPicker[]{wheel};
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty()) return;
        int index = wheel.getValue();
        if (listener != null) listener.onItemPicked(index, items.get(index));
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
