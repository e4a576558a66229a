/*
 * A full-width bottom Dialog holding one integer pitch. The down and up buttons call step with -1
 * or +1, close dismisses the dialog, and initData resets the shown value. The label and the
 * listener are updated in step only after the bound check passes.
 */
package com.zaldatia.jzs.ui.wiget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldatia.jzs.R;

/**
 * Bottom dialog that steps the pitch by one semitone between -12 and 12 and tells the listener
 * each step.
 */
public class PitchDialog extends Dialog {
    private int pitch;
    private final TextView tvPitch;
    private OnListener listener;

    public interface OnListener {
        void onChange(float pitchSemi);
    }

    public PitchDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.wiget_dialog_pitch);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvPitch = (TextView) findViewById(R.id.tv_pitch);
        findViewById(R.id.iv_pitch_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        findViewById(R.id.iv_pitch_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        findViewById(R.id.tv_pitch_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after tvPitch has been found, which initData needs in order to write the label.
        initData();
    }

    private void step(int d) {
        // A step that would leave the range -12 to 12 is dropped silently. At 12, pressing up does
        // nothing and the listener is not called.
        if (Math.abs(pitch + d) > 12) {
            return;
        }
        pitch += d;
        tvPitch.setText("音调: " + pitch);
        if (listener != null) {
            // The int is widened to the listener's float parameter, so the listener receives whole
            // semitones such as -3.0.
            listener.onChange(pitch);
        }
    }

    public void setOnChangeListener(OnListener listener) {
        this.listener = listener;
    }

    /** Back to 0 without telling the listener. */
    public void initData() {
        pitch = 0;
        tvPitch.setText("音调: " + pitch);
    }
}
