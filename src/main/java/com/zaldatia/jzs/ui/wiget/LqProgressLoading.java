package com.zaldatia.jzs.ui.wiget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zaldatia.jzs.R;

/**
 * A small modal "loading" box: a spinner and a message. setMessage only sets the text; show()
 * puts it on screen.
 */
public class LqProgressLoading extends Dialog {

    public LqProgressLoading(Context context) {
        super(context, R.style.my_dialog);
        setContentView(R.layout.wiget_progress_loading);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_loading_message)).setText(message);
    }
}
