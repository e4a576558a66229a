/*
 * A comment dialog with a star rating and text box that builds its content view in the
 * constructor, starts at five stars with the matching label, and opens the soft keyboard after a
 * short delay. Each constructor runs init and then setListenr, so the views are bound before the
 * listeners attach. Changing the rating swaps in a fixed label, and typing updates a character
 * counter. Submitting passes the rating and the trimmed text to a CommentListener registered
 * through setCommentListener, then dismisses the dialog and hides the keyboard. Blank text keeps
 * the dialog open and shows a toast instead.
 */
package com.zaldatia.jzs.ui.fragement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.WidgetLimitUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CommentDialogFragment extends Dialog {

    private Context mContext;
    private EditText mEdIntput;
    private TextView mTvNumber;
    private TextView mTxtMsg;
    private RatingBar mRatingbar;
    private Button mBtnNeg,mBtnPos;
    private ImageView mImgLine;
    /**
     * Optional; if it is unset, a valid submit still dismisses the dialog but reports nothing.
     */
    CommentListener mCommentListener;

    public CommentDialogFragment(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        this.mContext=context;
        init();
        setListenr();
    }

    protected CommentDialogFragment(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext=context;
        init();
        setListenr();
    }

    /**
     * Uses the Translucent_NoTitle theme; the other constructors leave the theme to the caller.
     */
    public CommentDialogFragment(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.mContext=context;
        init();
        setListenr();
    }

    private void init(){
        // Declared final so the TimerTask below can capture it.
        final InputMethodManager inputMethodManager=
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View mView= LayoutInflater.from(mContext)
                .inflate(R.layout.view_intput_alertdialog,null);

        mRatingbar=mView.findViewById(R.id.ratingbar);
        mTxtMsg=mView.findViewById(R.id.txt_msg);
        mEdIntput=mView.findViewById(R.id.edIntput);
        mTvNumber=mView.findViewById(R.id.tvNumber);
        mBtnNeg=mView.findViewById(R.id.btn_neg);
        mImgLine=mView.findViewById(R.id.img_line);
        mBtnPos=mView.findViewById(R.id.btn_pos);
        mEdIntput.setHint("请填写您的评价");
        mBtnNeg.setText(mContext.getString(R.string.cancel));
        mBtnPos.setText(mContext.getString(R.string.submit));
        WidgetLimitUtils.setEtFilter(mEdIntput);
        //弹开软键盘
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(mEdIntput, InputMethodManager.SHOW_IMPLICIT);
                timer.cancel();
            }
        }, 300);
        // The rating listener is attached later, in setListenr, so this call does not fire it, and
        // the label matching five stars is set by hand on the next line.
        mRatingbar.setRating(5);
        mTxtMsg.setText("推荐，特别棒。");
        setContentView(mView);
    }


    private void setListenr(){

        mRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The rating is cast to int, so half stars truncate: 3.5 shows the case 3 label,
                // and 0 matches no case and leaves the previous label.
                switch ((int) ratingBar.getRating()){
                    case 1:mTxtMsg.setText("极差，很糟糕，我要吐槽。");
                        break;
                    case 2:mTxtMsg.setText("中，很一般");
                        break;
                    case 3:mTxtMsg.setText("良好，还可以.");
                        break;
                    case 4:mTxtMsg.setText("推荐，非常棒。");
                        break;
                    case 5:mTxtMsg.setText("推荐，特别棒。");
                        break;
                }

            }
        });

        mEdIntput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //最大150
                mTvNumber.setText(String.valueOf(s.toString().length())+"/"
                        +150);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBtnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBtnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is checked after trimming, so input made only of whitespace is rejected.
                if (TextUtils.isEmpty(mEdIntput.getText().toString().trim())){
                    NToast.longToast(MyApplication.instances,"请填写评论");
                }else {
                    if (mCommentListener!=null){
                        mCommentListener
                                .callComment(mRatingbar.getRating(),mEdIntput.getText().toString().trim());
                    }
                    dismiss();
                    // The focused view is read after dismiss; if none is found, a null token is
                    // passed and hideSoftInput does nothing.
                    View focusView = getWindow().getCurrentFocus();
                    hideSoftInput(mContext, focusView != null ? focusView.getWindowToken() : null);
                }
            }
        });

    }

    public interface CommentListener{
        void callComment(float rating, String comment);
    }

    public void setCommentListener(CommentListener commentListener) {
        this.mCommentListener=commentListener;
    }

    // 隐藏软件盘
    private void hideSoftInput( Context mContext, IBinder token) {
        // The keyboard was opened with SHOW_IMPLICIT, which HIDE_NOT_ALWAYS is allowed to hide.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null token skips the call entirely.
        if(token!=null){
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
