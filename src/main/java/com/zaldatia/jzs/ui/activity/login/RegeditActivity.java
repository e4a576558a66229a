/*
 * First step of registration: takes a phone number or an email address, asks the server to send a
 * code to it and, when the server accepts, opens RegeditGetCodeActivity. Input that
 * StringUtils.isPhoneNumber accepts goes to the phone code endpoint and is passed on with
 * RegisterTag "1". Any other non-empty input goes to the email endpoint with RegisterTag "2". The
 * server's message is shown as a toast whatever the outcome.
 */
package com.zaldatia.jzs.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
* 注册
* */
public class RegeditActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = RegeditActivity.class.getName();

    private Button mRegeditGetVerifyingCodeBtn;
    private EditText mEtTelephoneRegedit;
    /**
     * Holds the text last read from the input field; the response callbacks read this field when
     * they run to fill the "phone" extra.
     */
    private String mTelephone;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 在BaseActivity里初始化
        mImmersionBar.barColor(R.color.white)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initFindViewById() {
        mEtTelephoneRegedit = (EditText) findViewById(R.id.et_telephone_regedit);
        mRegeditGetVerifyingCodeBtn = (Button) findViewById(R.id.regedit_get_verifying_code_btn);
    }


    @Override
    protected void initDate() {
        super.initDate();

    }

    @Override
    protected void setListener() {
        super.setListener();
        mRegeditGetVerifyingCodeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regedit_get_verifying_code_btn: {
                mTelephone = mEtTelephoneRegedit.getText().toString();
                // Empty input goes to the else branch at the end, which shows a prompt and sends
                // no request.
                if (!TextUtils.isEmpty(mTelephone)) {

                    // This check decides the endpoint and also the RegisterTag handed to the next
                    // screen: "1" here and "2" in the email branch.
                    if (StringUtils.isPhoneNumber(mTelephone)) {// 手机号正则校验
                        // 请求接口
                        OkHttpUtils.post()
                                .url("https://api.example/user/getCode")
                                .addParams("phone", mTelephone)
                                .tag(TAG)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LogUtil.e(TAG, "获取验证码失败：" + e.getMessage());
                                        NToast.shortToast(RegeditActivity.this, "获取验证码失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtil.e(TAG, "获取验证码失败" + response);
                                        // The message is shown before the code is checked, so the
                                        // user sees the server's text whether or not the code was
                                        // sent.
                                        CodeBean bean = JSON.parseObject(response, CodeBean.class);
                                        NToast.shortToast(RegeditActivity.this, bean.getMsg());

                                        if (bean.getCode() == 1) {
                                            // The next screen opens only on code 1. The entered
                                            // text is passed under the key "phone" in both modes,
                                            // and RegeditGetCodeActivity reads RegisterTag to tell
                                            // phone from email.
                                            startActivity(new Intent(RegeditActivity.this, RegeditGetCodeActivity.class)
                                                    .putExtra("phone", mTelephone).putExtra("RegisterTag", "1"));
                                        }

                                    }
                                });
                    } else {
                        //   验证邮箱
                        OkHttpUtils.post().url("https://api.example/user/send_code")
                                .addParams("email", mTelephone)
                                .tag(TAG)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LogUtil.e(TAG, "获取验证码失败：" + e.getMessage());
                                        NToast.shortToast(RegeditActivity.this, "获取验证码失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtil.e(TAG, "获取验证码失败" + response);
                                        // Same handling as the phone branch; only the endpoint,
                                        // the "email" parameter and the tag value "2" differ.
                                        CodeBean bean = JSON.parseObject(response, CodeBean.class);
                                        NToast.shortToast(RegeditActivity.this, bean.getMsg());

                                        if (bean.getCode() == 1) {
                                            startActivity(new Intent(RegeditActivity.this, RegeditGetCodeActivity.class)
                                                    .putExtra("phone", mTelephone)
                                                    .putExtra("RegisterTag", "2"));
                                        }

                                    }
                                });
                    }
                } else {
                    // Reached only when the field is empty.
                    NToast.shortToast(RegeditActivity.this, "手机号或邮箱不能为空");
                }
                break;
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_regedit;
    }

    /**
     * Title bar hooks overriding BaseActivity: a title is shown with the text 注册, and every
     * remaining hook below returns false.
     */
    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "注册";
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showMore() {
        return false;
    }
}
