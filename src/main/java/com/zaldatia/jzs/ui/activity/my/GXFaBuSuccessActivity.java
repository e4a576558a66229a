/*
 * A full-screen success page shown after a publish application. The system bars are made
 * transparent, the title bar and back button are turned off, and the layout's own back image
 * closes the activity.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.view.View;
import android.widget.ImageView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;

/**
 * 高校申请发布活动成功页
 */
public class GXFaBuSuccessActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backBt;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // transparentBar is used here in place of the white bars the other screens set up.
        mImmersionBar.transparentBar().init();
    }

    @Override
    protected void initFindViewById() {
        // Apart from the system back key, this image is the page's only way out, and it simply
        // finishes the activity.
        backBt = findViewById(R.id.iv_back_bt);
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GXFaBuSuccessActivity.this.finish();
            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * Reruns initDate, which only calls the base version.
     */
    @Override
    public void onClick(View v) {
        initDate();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gaoxiaofabu_success;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return "发布成功";
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }
}
