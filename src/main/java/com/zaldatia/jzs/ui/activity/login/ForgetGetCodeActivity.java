/*
 * Runs the second step of password recovery: the user enters the code they received and a new
 * password for the address chosen on the previous screen. initDate reads that address and the
 * channel marker from the launching Intent into phone and RegisterTag, and onClick reads both
 * later. Every click therefore assumes the Intent carried both extras. RegisterTag "1" selects the
 * phone endpoints and any other value selects the email endpoints, both when submitting the reset
 * and when resending the code. A TimeCount is started when the screen opens and again after each
 * resend that the server accepts; it is given the resend and chongxinfasong views.
 */
package com.zaldatia.jzs.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.TimeCount;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.view.PasswordView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//找回密码
public class ForgetGetCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the address the code was sent to, copied from the "phone" extra in initDate.
     */
    private TextView hasBeenSent;
    private TextView resend;
    /**
     * A PasswordView whose getPassword() supplies the entered code. The code is trimmed both for
     * the empty check and for the value sent.
     */
    private PasswordView verificationCode;
    private EditText etPassword;
    private Button regeditButton;
    private LinearLayout regeditGetCode;
    /**
     * Holds a phone number or an email address, depending on RegisterTag. The email branches send
     * this same value under the "email" key.
     */
    private String phone;
    /**
     * Expected to be "1" for the phone channel. Any other value, including "2", takes the email
     * branches.
     */
    private String RegisterTag;
    /**
     * The view that triggers a resend. It is also passed to every TimeCount along with resend.
     */
    private TextView chongxinfasong;

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).fitsSystemWindows(true) .navigationBarColor(R.color.black).init();
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_regedit_get_code;
    }

    @Override
    protected void initFindViewById() {
        hasBeenSent = (TextView) findViewById(R.id.has_been_sent);
        resend = (TextView) findViewById(R.id.resend);
        chongxinfasong = (TextView) findViewById(R.id.chongxinfasong);
        verificationCode = (PasswordView) findViewById(R.id.verification_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        regeditButton = (Button) findViewById(R.id.regedit_button);
        regeditGetCode = (LinearLayout) findViewById(R.id.regedit_get_code);
        // The button label is set in code, which replaces any text the layout gives it.
        regeditButton.setText("修改");

    }

    @Override
    protected void initDate() {
        super.initDate();
        // getStringExtra returns null when the extra is missing. Neither field is checked here, so
        // later uses depend on the sender having set both.
        phone = getIntent().getStringExtra("phone");
        RegisterTag = getIntent().getStringExtra("RegisterTag");
        // Shows the raw phone or email so the user can see where the code went.
        hasBeenSent.setText(phone);
        // The countdown starts at once because ForgetActivity opens this screen only after a send
        // request returned code 1. The arguments are a 60000 ms span and a 1000 ms step.
        new TimeCount(60000, 1000, resend, chongxinfasong).start();

    }
    @Override
    protected void setListener() {
        super.setListener();
        // Both clickable views share this activity as their listener. onClick tells them apart by
        // view id, and only these two ids are handled.
        regeditButton.setOnClickListener(this);
        chongxinfasong.setOnClickListener(this);
    }

    @Override
    public String setTitleText() {
        return "找回密码";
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
    public boolean showTitle() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.regedit_button:
                // An empty code (after trim) is rejected before any request. The code is sent
                // trimmed, but the password is sent exactly as typed. Phone channel posts to
                // backPassword with "phone"; otherwise forgetpwd receives the same value as
                // "email". The server msg is always toasted, and LoginActivity opens only on code
                // 1. This activity is not finished here, so it stays on the back stack. Network
                // errors are logged and toasted.
                if (TextUtils.isEmpty(verificationCode.getPassword().trim())) {                    NToast.shortToast(this, "请输入验证码");                } else if (!UtilBox.isPsw(etPassword.getText().toString())) {                    NToast.shortToast(this, "您输入的密码有误，请重新输入");                } else {                    if (RegisterTag.equals("1")) {                        OkHttpUtils.post()                                .url("https://api.service.example/user/backPassword")                                .addParams("phone", phone)                                .addParams("code", verificationCode.getPassword().trim())                                .addParams("password", etPassword.getText().toString())                                .build()                                .execute(new StringCallback() {                                    @Override                                    public void onError(Call call, Exception e, int id) {                                        LogUtil.e("修改密码：" + e.getMessage());                                        NToast.shortToast(ForgetGetCodeActivity.this, "修改密码失败，请检查网络后重试");                                    }                                    @Override                                    public void onResponse(String response, int id) {                                        LogUtil.i("修改密码" + response);                                        CodeBean bean = JSON.parseObject(response, CodeBean.class);                                        NToast.shortToast(ForgetGetCodeActivity.this, bean.getMsg());                                        if (bean.getCode() == 1) {                                            startActivity(new Intent(ForgetGetCodeActivity.this, LoginActivity.class));                                        }                                    }                                });                    } else {                        OkHttpUtils.post()                                .url("https://api.service.example/forgetpwd")                                .addParams("email", phone)                                .addParams("code", verificationCode.getPassword().trim())                                .addParams("password", etPassword.getText().toString())                                .build()                                .execute(new StringCallback() {                                    @Override                                    public void onError(Call call, Exception e, int id) {                                        LogUtil.e("修改密码：" + e.getMessage());                                        NToast.shortToast(ForgetGetCodeActivity.this, "修改密码失败，请检查网络后重试");                                    }                                    @Override                                    public void onResponse(String response, int id) {                                        LogUtil.i("修改密码" + response);                                        CodeBean bean = JSON.parseObject(response, CodeBean.class);                                        NToast.shortToast(ForgetGetCodeActivity.this, bean.getMsg());                                        if (bean.getCode() == 1) {                                            startActivity(new Intent(ForgetGetCodeActivity.this, LoginActivity.class));                                        }                                    }                                });                    }                }
                // Without this break, a submit would fall through into the resend case and request
                // another code.
                break;
            // Resends over the same channel the first code used, with the split ForgetActivity
            // applies: "1" posts phone to getCode, and anything else posts the value as "email" to
            // send_code.
            case R.id.chongxinfasong:
                // Unlike the first request, failures here are only logged, with no toast. The
                // server msg is toasted on every response, but a new TimeCount starts only when
                // code is 1. A rejected resend therefore starts no new countdown.
                if (RegisterTag.equals("1")) {                    OkHttpUtils.post()                            .url("https://api.service.example/user/getCode")                            .addParams("phone", phone)                            .build()                            .execute(new StringCallback() {                                @Override                                public void onError(Call call, Exception e, int id) {                                    LogUtil.e("获取验证码失败：" + e.getMessage());                                }                                @Override                                public void onResponse(String response, int id) {                                    LogUtil.e("验证码返回的是" + response);                                    CodeBean bean = JSON.parseObject(response, CodeBean.class);                                    NToast.shortToast(ForgetGetCodeActivity.this, bean.getMsg());                                    if (bean.getCode() == 1) {                                        new TimeCount(60000, 1000, resend, chongxinfasong).start();                                    }                                }                            });                } else {                    OkHttpUtils.post()                            .url("https://api.service.example/user/send_code")                            .addParams("email", phone)                            .tag(TAG)                            .build()                            .execute(new StringCallback() {                                @Override                                public void onError(Call call, Exception e, int id) {                                    LogUtil.e(TAG, "获取验证码失败：" + e.getMessage());                                }                                @Override                                public void onResponse(String response, int id) {                                    LogUtil.e("验证码返回的是" + response);                                    CodeBean bean = JSON.parseObject(response, CodeBean.class);                                    NToast.shortToast(ForgetGetCodeActivity.this, bean.getMsg());                                    if (bean.getCode() == 1) {                                        new TimeCount(60000, 1000, resend, chongxinfasong).start();                                    }                                }                            });                }
                // Ends the resend case. Nothing runs after the request is queued; the result is
                // handled in the callback.
                break;
        }
    }
    /**
     * Both header options here return false, like showBack and showMore above. Only the title is
     * shown.
     */
    @Override
    protected boolean showMoreShou() {
        return false;
    }
    @Override
    public boolean showMoreImg() {
        return false;
    }
}
