package com.zaldatia.jzs.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages of a detail ViewPager. The view is made with initView(view) and setListener;
 * the hosting screen calls initData when the page is selected and Refresh after new data was put
 * into the arguments.
 */
public abstract class BasePagerFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;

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
        initView(view);
        setListener();
    }

    protected abstract int setLayoutId();

    /** Finds the views and reads the arguments. */
    protected abstract void initView(View view);

    protected void setListener() {
    }

    public void initData() {
    }

    /** Runs initView again, so the page reads the arguments it was given since. */
    public void Refresh() {
        if (getView() != null) {
            initView(getView());
        }
    }
}
