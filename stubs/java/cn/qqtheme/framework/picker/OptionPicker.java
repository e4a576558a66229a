// Stand-in for the AndroidPicker library (cn.qqtheme.framework): a single wheel of text options.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;

public class OptionPicker extends SinglePicker<String> {

    public OptionPicker(Activity activity, String[] items) {
        super(activity, Arrays.asList(items));
    }

    public void setOnOptionPickListener(final OnOptionPickListener listener) {
        setOnItemPickListener((index, item) -> listener.onOptionPicked(index, item));
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
