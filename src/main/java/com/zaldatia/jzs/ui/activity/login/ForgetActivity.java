/*
 * Runs the first step of password recovery, where the user types a phone number or an email
 * address and asks for a reset code. BaseActivity calls the overridden hooks to build the screen:
 * setLayoutId supplies the layout, initFindViewById binds the input and button, and setListener
 * attaches the click handler. setListener uses the button bound in initFindViewById, so that hook
 * must run first. A click sends one POST request. When the response carries code 1,
 * ForgetGetCodeActivity opens with the typed text as the "phone" extra and a channel marker as
 * "RegisterTag".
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

public class ForgetActivity extends BaseActivity {
    /**
     * Serves as the log tag and as the OkHttp request tag, so every request sent from this screen
     * carries the same tag: the fully qualified class name.
     */
    private String TAG=ForgetActivity.class.getName();
    private EditText mEtTelephoneRegedit;
    private Button mRegeditGetVerifyingCodeBtn;
    /**
     * Holds a phone number or an email address, whichever was typed, despite the name. It is
     * overwritten on every click.
     */
    private String mTelephone;

    /**
     * Runs the base bar setup first, then applies this screen's styling: a white status bar, a
     * black navigation bar and fitsSystemWindows, so the content is padded clear of the system
     * bars.
     */
    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).fitsSystemWindows(true) .navigationBarColor(R.color.black).init();
    }
    /**
     * Both ids must exist in the layout from setLayoutId. If one is missing, findViewById returns
     * null and setListener fails when it calls setOnClickListener on the button.
     */
    @Override
    protected void initFindViewById() {
        mEtTelephoneRegedit = (EditText)findViewById(R.id.et_telephone_regedit);
        mRegeditGetVerifyingCodeBtn = (Button)findViewById(R.id.regedit_get_verifying_code_btn);
    }
    /**
     * The base listener setup runs before this screen's own click handler is attached.
     */
    @Override
    protected void setListener() {
        super.setListener();
        // Only the button starts a request. Typing in the field sends nothing until the button is
        // clicked.
        mRegeditGetVerifyingCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that passes StringUtils.isPhoneNumber goes to getCode as "phone". Any
                // other non-empty text is treated as an email and goes to send_code. RegisterTag
                // "1" marks the phone channel and "2" the email channel. ForgetGetCodeActivity
                // only compares against "1" to choose its endpoints, so these values must stay in
                // step. The server msg is always toasted, but the next screen opens only when code
                // is 1. Network errors are logged and toasted. mTelephone is read inside the callback, so
                // the value passed on is the one from the latest click.
                mTelephone = mEtTelephoneRegedit.getText().toString();                if (!TextUtils.isEmpty(mTelephone)) {                    if (StringUtils.isPhoneNumber(mTelephone)) {                        OkHttpUtils.post()                                .url("https://api.service.example/user/getCode")                                .addParams("phone",mTelephone)                                .tag(TAG)                                .build()                                .execute(new StringCallback() {                            @Override                            public void onError(Call call, Exception e, int id) {                                LogUtil.e(TAG,"获取验证码失败："+e.getMessage());                                NToast.shortToast(ForgetActivity.this,"获取验证码失败");                            }                            @Override                            public void onResponse(String response, int id) {                                LogUtil.e(TAG,"获取验证码失败"+response);                                CodeBean bean = JSON.parseObject(response, CodeBean.class);                                NToast.shortToast(ForgetActivity.this,bean.getMsg());                                if (bean.getCode()==1){                                    startActivity(new Intent(ForgetActivity.this,ForgetGetCodeActivity.class).putExtra("phone",mTelephone).putExtra("RegisterTag","1"));                                }                            }                        });                    } else {                        OkHttpUtils.post()                                .url("https://api.service.example/user/send_code")                                .addParams("email",mTelephone)                                .tag(TAG)                                .build()                                .execute(new StringCallback() {                            @Override                            public void onError(Call call, Exception e, int id) {                                LogUtil.e(TAG,"获取验证码失败："+e.getMessage());                                NToast.shortToast(ForgetActivity.this,"获取验证码失败");                            }                            @Override                            public void onResponse(String response, int id) {                                LogUtil.e(TAG,"获取验证码失败"+response);                                CodeBean bean = JSON.parseObject(response, CodeBean.class);                                NToast.shortToast(ForgetActivity.this,bean.getMsg());                                if (bean.getCode()==1){                                    startActivity(new Intent(ForgetActivity.this,ForgetGetCodeActivity.class).putExtra("phone",mTelephone).putExtra("RegisterTag","2"));                                }                            }                        });                    }                } else {                    NToast.shortToast(ForgetActivity.this, "手机号或邮箱不能为空");                }
            }
        });
    }
    /**
     * This layout must contain et_telephone_regedit and regedit_get_verifying_code_btn, or the
     * lookups in initFindViewById return null.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_java;
    }

    @Override
    public String setTitleText() {
        return "找回密码";
    }

    /**
     * Of the header options only showTitle returns true. showBack, showMore, showMoreShou and
     * showMoreImg all return false.
     */
    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }
    @Override
    public boolean showMoreImg() {
        return false;
    }
}
