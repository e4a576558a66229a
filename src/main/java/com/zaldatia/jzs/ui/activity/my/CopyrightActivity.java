package com.zaldatia.jzs.ui.activity.my;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.my.CopyrightBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 版权
 */
public class CopyrightActivity extends BaseActivity {

    /**
     * The three views written by the response handler.
     */
    private ImageView mLogo;
    private TextView mName;
    private TextView mContact;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).navigationBarColor(R.color.black).fitsSystemWindows(true).init();
    }

    @Override
    protected void initFindViewById() {
        mLogo = (ImageView) findViewById(R.id.logo);
        mName = (TextView) findViewById(R.id.name);
        mContact = (TextView) findViewById(R.id.contact);

    }

    @Override
    protected void initDate() {
        super.initDate();
        // No parameters are sent; the screen shows whatever the server returns.
        OkHttpUtils.get().url("https://app.example/personal/copyright").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("版权信息" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("版权信息" + response);
                // Unlike the contact screen, contact here is read as one value straight from list,
                // not as a nested object.
                CopyrightBean bean = JSON.parseObject(response, CopyrightBean.class);
                // Same rounded-logo call as the contact screen, with 5 as the corner argument.
                GlideUtil.ShowRoundCornerImg(mActivity, bean.getList().getLogo(), mLogo, 5);
                mName.setText(bean.getList().getName());
                mContact.setText(bean.getList().getContact());


            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_copyright;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "版权声明";
    }

    @Override
    public boolean showBack() {
        return true;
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
