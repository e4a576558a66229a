/*
 * Shows a message-entry dialog. Its confirm button posts the trimmed text on the default EventBus
 * as a MessageEvent with code 4, and its cancel button just dismisses the dialog.
 */
package com.zaldatia.jzs.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.eventbus.MessageEvent;
import com.zaldatia.jzs.utils.NToast;

import org.greenrobot.eventbus.EventBus;

public class LiuYanDialog extends AlertDialog {
    /**
     * The context is kept for the empty-input toast.
     */
    private Context mContext;
    private TextView mMessage;
    private ProgressBar mBar;


    public LiuYanDialog(Context context) {
        super(context,R.style.mydialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        Button btn_neg = findViewById(R.id.btn_neg);
        Button btn_pos = findViewById(R.id.btn_pos);
        EditText editText = findViewById(R.id.et_context);

        btn_neg.setOnClickListener(view -> {
            dismiss();
        });
        // The text is trimmed before both the emptiness check and the post. So "  hi " posts "hi",
        // and whitespace-only input only shows the toast. The dialog stays open after a post.
        btn_pos.setOnClickListener(view -> {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                NToast.shortToast(mContext, "留言不能为空!");
            } else {
                MessageEvent messageEvent = new MessageEvent(4);
                messageEvent.setContent(editText.getText().toString().trim());
                EventBus.getDefault().post(messageEvent);
            }
        });

    }


}
