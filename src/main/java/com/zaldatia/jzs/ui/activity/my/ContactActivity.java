/*
 * Builds the contact-us screen. initFindViewById binds seven views, and initDate sends one GET
 * request. On reply, the JSON is parsed into ContactBean and the logo, name and each contact field
 * are copied into those views. A failed request is only logged, so the views then keep whatever
 * the layout gives them.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.my.ContactBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 联系我们
 */
public class ContactActivity extends BaseActivity {
    private ImageView mLogo;
    private TextView mName;
    private TextView mAddress;
    private TextView mPhone;
    private TextView mEmail;
    private TextView mQq;
    private TextView mWechat;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).navigationBarColor(R.color.black).fitsSystemWindows(true).init();
    }

    @Override
    protected void initFindViewById() {
        mLogo = (ImageView) findViewById(R.id.logo);
        mName = (TextView) findViewById(R.id.name);
        mAddress = (TextView) findViewById(R.id.address);
        mPhone = (TextView) findViewById(R.id.phone);
        mEmail = (TextView) findViewById(R.id.email);
        mQq = (TextView) findViewById(R.id.qq);
        mWechat = (TextView) findViewById(R.id.wechat);
    }

    @Override
    protected void initDate() {
        super.initDate();
        //联系我们
        OkHttpUtils.get().url("https://app.example/personal/contact").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Nothing is shown to the user on failure; the message only goes to the log.
                LogUtil.e("联系方式" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw reply is logged before it is parsed.
                LogUtil.e("联系方式" + response);
                // Every value shown comes from the bean's list object. The address, phone, email,
                // QQ and WeChat values sit one level further down, under contact.
                ContactBean bean = JSON.parseObject(response, ContactBean.class);
                // Loads the logo URL from the reply into mLogo through GlideUtil, with this
                // activity as context and 5 as the corner argument.
                GlideUtil.ShowRoundCornerImg(mActivity, bean.getList().getLogo(), mLogo, 5);
                mName.setText(bean.getList().getName());
                mAddress.setText(bean.getList().getContact().getAddress());
                mPhone.setText(bean.getList().getContact().getPhone());
                mEmail.setText(bean.getList().getContact().getEmail());
                mQq.setText(bean.getList().getContact().getQq());
                mWechat.setText(bean.getList().getContact().getWechat());


            }
        });
    }

    public void LianxiWomen(View view) {
    }

    /**
     * This layout must hold all seven ids looked up in initFindViewById.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "联系我们";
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
