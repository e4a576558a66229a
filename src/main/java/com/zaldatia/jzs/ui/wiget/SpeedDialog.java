/*
 * Builds a dialog anchored to the bottom edge at full width, holding a single-choice list with one
 * row per entry of a speed array. Clicking a row reports that entry through OnTimerListener and
 * dismisses the dialog, while the close text only dismisses it. The public constructor supplies
 * eleven speeds from 0.5 to 2.0, and subclasses pass their own array through the package-private
 * constructor. setAdapter rebuilds the rows and checks the normal-speed entry, so calling it again
 * resets the visible choice.
 */
package com.zaldatia.jzs.ui.wiget;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilatra.soundtouchandroid.AudioSpeed;
import com.zaldatia.jzs.R;

/**
 * Bottom dialog listing playback speeds; picking one tells the listener and closes the dialog.
 */
public class SpeedDialog extends Dialog {
    /**
     * Index-aligned with the list rows: row position i shows and reports speeds[i].
     */
    private final float[] speeds;
    private final ListView listView;
    private OnTimerListener listener;

    public interface OnTimerListener {
        void OnChange(float speed);
    }

    public SpeedDialog(Context context, int themeResId) {
        this(context, themeResId, new float[]{0.5f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 2.0f});
    }

    SpeedDialog(Context context, int themeResId, float[] speeds) {
        super(context, themeResId);
        this.speeds = speeds;
        setContentView(R.layout.wiget_dialog_speed);
        // Anchors the window to the bottom edge; the next line stretches it to full width while
        // its height follows the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView = (ListView) findViewById(R.id.lv_speed);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a click still closes the dialog but the chosen speed goes
                // nowhere.
                if (listener != null) {
                    listener.OnChange(SpeedDialog.this.speeds[position]);
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_speed_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setAdapter();
    }

    public void setOnChangeListener(OnTimerListener listener) {
        this.listener = listener;
    }

    /** Fills the list again with 1.0x chosen, without telling the listener. */
    public void setAdapter() {
        String[] names = new String[speeds.length];
        // Stays 0 when no entry equals AudioSpeed.SPEED_NORMAL, so the first row is checked in
        // that case.
        int normal = 0;
        for (int i = 0; i < speeds.length; i++) {
            // Float-to-string concatenation keeps the trailing ".0", so 0.5 becomes "0.5倍速" and
            // 2.0 becomes "2.0倍速".
            names[i] = speeds[i] + "倍速";
            if (speeds[i] == AudioSpeed.SPEED_NORMAL) {
                normal = i;
            }
        }
        // the rows sit on the layout's white, so they take a light theme (the dialog's own is dark)
        Context light = new ContextThemeWrapper(getContext(), android.R.style.Theme_Material_Light_Dialog);
        listView.setAdapter(new ArrayAdapter<>(light, android.R.layout.simple_list_item_single_choice, names));
        // setItemChecked on a CHOICE_MODE_SINGLE list only marks the row and fires no item click,
        // so the listener is not called here.
        listView.setItemChecked(normal, true);
    }
}
