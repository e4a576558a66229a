package com.zaldatia.jzs.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the Java screens' fragments. When the view is made: initFindViewById(view),
 * initImmersionBar, setListener, initDate. A fragment shown again (onHiddenChanged) sets its
 * status bar again, so tabs switched by show/hide keep their own look.
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFindViewById(view);
        initImmersionBar();
        setListener();
        initDate();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            initImmersionBar();
        }
    }

    protected abstract int setLayoutId();

    protected abstract void initFindViewById(View view);

    /** Subclasses call super, then configure mImmersionBar and call init(). */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(mActivity);
    }

    protected void setListener() {
    }

    protected void initDate() {
    }
}
