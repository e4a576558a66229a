package com.zaldatia.jzs.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the Java screens: a title bar above the screen's layout, the status bar, EventBus and
 * runtime permissions.
 * <p>
 * Most screens use the hooks setLayoutId / initFindViewById / setListener / initDate and the
 * show* title hooks. A screen that returns a layout from getLayoutId uses the second set instead:
 * hasTitleBar / getTitleText / initStatusBar / initViews / bindListeners / initData.
 * <p>
 * Order in onCreate: setOnCreate, title bar built (its views exist before setLayoutId runs), the
 * screen's layout, title texts and clicks, initImmersionBar, initFindViewById, setListener,
 * initDate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSION = 0x100;

    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;
    /** Title bar views: the bar, the back area and its icon, title, share image, text button, collect icon. */
    protected View title;
    protected View back;
    protected ImageView mIvBack;
    protected TextView titleText;
    protected ImageView more;
    protected TextView moreText;
    protected ImageView mBaseActivityShou;
    private View mDividerLine;

    /** Second hook set: the same activity, its status bar and the collect icon. */
    protected Activity context;
    protected ImmersionBar immersionBar;
    protected ImageView collectView;

    private PermissionListener mPermissionListener;

    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        context = this;
        setOnCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View bar = getLayoutInflater().inflate(R.layout.layout_base_title, root, false);
        root.addView(bar);
        title = bar.findViewById(R.id.base_activity_title);
        back = bar.findViewById(R.id.base_activity_back);
        mIvBack = bar.findViewById(R.id.base_activity_back_iv);
        titleText = bar.findViewById(R.id.base_activity_title_text);
        more = bar.findViewById(R.id.base_activity_more);
        moreText = bar.findViewById(R.id.base_activity_moretext);
        mBaseActivityShou = bar.findViewById(R.id.base_activity_shou);
        collectView = mBaseActivityShou;
        mDividerLine = bar.findViewById(R.id.base_activity_line);
        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        int layoutId = getLayoutId();
        boolean usesSecondHooks = layoutId != 0;
        getLayoutInflater().inflate(usesSecondHooks ? layoutId : setLayoutId(), content, true);
        setContentView(root);

        boolean showBar = usesSecondHooks ? hasTitleBar() : showTitle();
        bar.setVisibility(showBar ? View.VISIBLE : View.GONE);
        if (showBar) {
            titleText.setText(usesSecondHooks ? getTitleText() : setTitleText());
            back.setVisibility((usesSecondHooks ? hasBackButton() : showBack()) ? View.VISIBLE : View.INVISIBLE);
            more.setVisibility((usesSecondHooks ? hasShareButton() : showMoreImg()) ? View.VISIBLE : View.GONE);
            mBaseActivityShou.setVisibility((usesSecondHooks ? hasRightButton() : showMoreShou()) ? View.VISIBLE : View.GONE);
            moreText.setVisibility(!usesSecondHooks && showMore() ? View.VISIBLE : View.GONE);
        }
        back.setOnClickListener(v -> backListener());
        more.setOnClickListener(v -> {
            if (usesSecondHooks) share();
            else setShareOnClickListener();
        });
        mBaseActivityShou.setOnClickListener(v -> {
            if (usesSecondHooks) toggleCollect();
            else setCollectionListener();
        });
        moreText.setOnClickListener(v -> moretextListener());

        if (usesSecondHooks) {
            initStatusBar();
            initViews();
            bindListeners();
            initData();
        } else {
            initImmersionBar();
            initFindViewById();
            setListener();
            initDate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Receives MessageEvents posted on the default EventBus; screens override it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    // ---- hooks of the first set ----

    protected void setOnCreate(Bundle savedInstanceState) {
    }

    protected int setLayoutId() {
        return 0;
    }

    protected void initFindViewById() {
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    protected void setListener() {
    }

    protected void initDate() {
    }

    public String setTitleText() {
        return "";
    }

    public boolean showTitle() {
        return true;
    }

    public boolean showBack() {
        return true;
    }

    public boolean showMore() {
        return false;
    }

    public boolean showMoreImg() {
        return false;
    }

    protected boolean showMoreShou() {
        return false;
    }

    /** Click on the share image of the title bar. */
    protected void setShareOnClickListener() {
    }

    /** Click on the collect icon of the title bar. */
    protected void setCollectionListener() {
    }

    /** Click on the text button of the title bar. */
    protected void moretextListener() {
    }

    // ---- hooks of the second set ----

    protected int getLayoutId() {
        return 0;
    }

    protected boolean hasTitleBar() {
        return true;
    }

    public String getTitleText() {
        return "";
    }

    public boolean hasBackButton() {
        return true;
    }

    public boolean hasRightButton() {
        return false;
    }

    public boolean hasShareButton() {
        return false;
    }

    /** When true the back key sends the app to the background instead of closing the screen. */
    public boolean isCancelableOnBack() {
        return false;
    }

    protected void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
    }

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    protected void initData() {
    }

    protected void share() {
    }

    protected void toggleCollect() {
    }

    @Override
    public void onBackPressed() {
        if (getLayoutId() != 0 && isCancelableOnBack()) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    // ---- helpers ----

    public void setMoreText(String text) {
        moreText.setText(text);
    }

    public void setDividerLineIsVisible(boolean visible) {
        mDividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Hides the soft keyboard and closes the screen (title-bar back and the search screens' cancel). */
    public void backListener() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        finish();
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goToActivityFinish(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }

    public void openActivity(Class<?> cls) {
        goToActivity(cls);
    }

    /** Asks for the permissions not yet granted; the listener hears the answer (at once when all are held). */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }
}
