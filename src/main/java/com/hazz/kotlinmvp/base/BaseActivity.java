package com.hazz.kotlinmvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldatia.jzs.base.ActivityCollector;

/**
 * Base of the Kotlin version's screens. onCreate sets the layout from layoutId(), then calls
 * initView(), initData() and start() in that order: initData() may read what initView() set
 * (extras, the attached presenter).
 *
 * Java, because the screens use both mContext and getMContext(), which a Kotlin property cannot
 * give at once.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    public abstract int layoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void start();

    public Context getMContext() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.addActivity(this);
        setContentView(layoutId());
        initView();
        initData();
        start();
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Closes the screen; type 1 leaves with the back (slide right) transition.
     */
    public void finish(int type) {
        finish();
        if (type == 1) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Moves a view below the status bar, for screens drawn under it.
     */
    public void setTopPadding(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(this),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public void openKeyBord(EditText editText, Context context) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeKeyBord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
