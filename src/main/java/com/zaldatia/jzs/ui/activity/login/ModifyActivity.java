/*
 * Lets the user change the bound email or phone number. It asks the server to send a verification
 * code to the entered value and, when the reply's code is 1, opens ModifyGetCodeActivity with that
 * value. Preference key "0" sets the mode: "1" labels the field for an email and "2" for a phone
 * number, and LoginByEmailActivity writes "2" after an email login. initFindViewById reads the key
 * once into loginTag, and onClick later uses it to pick the request and the error messages.
 */
package com.zaldatia.jzs.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 邮箱和手机修改绑定
 */
public class ModifyActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtTelephoneRegedit;
    private Button mRegeditGetVerifyingCodeBtn;
    private String mTelephone;
    private String TAG = ModifyActivity.class.getName();
    /**
     * Holds preference "0" as read in initFindViewById, which must run before onClick uses it.
     * Values other than "1" or "2" keep the layout's default title and hint.
     */
    private String loginTag;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    protected void initFindViewById() {
        mEtTelephoneRegedit = (EditText) findViewById(R.id.et_telephone_regedit);
        mRegeditGetVerifyingCodeBtn = (Button) findViewById(R.id.regedit_get_verifying_code_btn);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // The mode is read only when the views are bound, so a change to key "0" while this screen
        // is open is not picked up.
        loginTag = PreferencesUtil.getString("0");
        if (loginTag.equals("1")) {
            tv_title.setText("邮箱");
            mEtTelephoneRegedit.setHint("请输入邮箱");
        } else if (loginTag.equals("2")) {
            tv_title.setText("手机号");
            mEtTelephoneRegedit.setHint("请输入手机号");
        }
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
    public void onClick(View v) {
        if (v.getId() == R.id.regedit_get_verifying_code_btn) {
            // The text is not trimmed, so leading or trailing spaces are sent as typed and count
            // as non-empty.
            mTelephone = mEtTelephoneRegedit.getText().toString();
            if (!TextUtils.isEmpty(mTelephone)) {
                // The format of the text picks the endpoint. Text that passes
                // StringUtils.isPhoneNumber gets a phone code from getCode in any mode. Any other
                // text is rejected in mode "2" and sent to send_code as an email in every other
                // mode.
                if (StringUtils.isPhoneNumber(mTelephone)) {
                    //手机验证码
                    OkHttpUtils.post()
                            .url("https://app-server.example/user/getCode")
                            .addParams("phone", mTelephone)
                            .tag(TAG)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtil.e(TAG, "获取验证码失败：" + e.getMessage());
                                    NToast.shortToast(ModifyActivity.this, "获取验证码失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil.e(TAG, "获取验证码失败" + response);
                                    CodeBean mCodeBean = JSON.parseObject(response, CodeBean.class);
                                    NToast.shortToast(ModifyActivity.this, mCodeBean.getMsg());
                                    // On code 1 the entered value goes to ModifyGetCodeActivity as
                                    // extra "phone", with RegisterTag "1" marking a phone code.
                                    if (mCodeBean.getCode() == 1)
                                        startActivity(new Intent(ModifyActivity.this, ModifyGetCodeActivity.class).putExtra("phone", mTelephone).putExtra("RegisterTag", "1"));
                                }
                            });
                } else if (loginTag.equals("2")) {
                    NToast.shortToast(this, "手机号格式不正确");
                } else {
                    //邮箱验证码
                    OkHttpUtils.post()
                            .url("https://app-server.example/user/send_code")
                            .addParams("email", mTelephone)
                            .tag(TAG)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtil.e(TAG, "获取验证码失败：" + e.getMessage());
                                    NToast.shortToast(ModifyActivity.this, "获取验证码失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil.e(TAG, "获取验证码失败" + response);
                                    CodeBean mCodeBean = JSON.parseObject(response, CodeBean.class);
                                    NToast.shortToast(ModifyActivity.this, mCodeBean.getMsg());
                                    // Email codes reuse the "phone" extra key for the address and
                                    // set RegisterTag to "2" so the next screen can tell them
                                    // apart.
                                    if (mCodeBean.getCode() == 1)
                                        startActivity(new Intent(ModifyActivity.this, ModifyGetCodeActivity.class).putExtra("phone", mTelephone).putExtra("RegisterTag", "2"));
                                }
                            });
                }

            } else {
                // When the field is empty and the mode is neither "1" nor "2", no message is
                // shown.
                if (loginTag.equals("1")) {
                    NToast.shortToast(this, "邮箱不能为空");
                } else if (loginTag.equals("2")) {
                    NToast.shortToast(this, "手机号不能为空");
                }
            }
        }
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    /**
     * Title text shown by BaseActivity because showTitle returns true; the back and more items
     * stay hidden.
     */
    @Override
    public String setTitleText() {
        return "修改";
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }
}
