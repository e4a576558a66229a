/*
 * Second step of registration: the user enters the code sent to the target chosen in
 * RegeditActivity, picks a password, and the account is created on the server. initDate reads the
 * target and RegisterTag, shows the target and starts a TimeCount; the resend view asks the phone
 * or email endpoint, chosen by the mode, for a fresh code. The register button checks the code and
 * the password, then posts them to the phone or email register endpoint. On success it shows a
 * popup and writes the returned account fields to PreferencesUtil, including the "uid" that
 * ModifyGetCodeActivity later reads. The popup's button leads on to MainActivity.
 */
package com.zaldatia.jzs.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SpStorage;
import com.zaldatia.jzs.utils.TimeCount;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.view.PasswordView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class RegeditGetCodeActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = RegeditGetCodeActivity.class.getName();

    private TextView mHasBeenSent;
    private TextView mResend;
    private TextView mChongxinfasong;
    /**
     * Password field; its text is checked with UtilBox.isPsw and sent untrimmed as "password".
     */
    private EditText mEtPassword;
    private Button mRegeditButton;
    /**
     * Code entry view; getPassword returns the typed code, which is trimmed before it is checked
     * and sent.
     */
    private PasswordView mVerificationCode;
    /**
     * Target from RegeditActivity: a phone number when RegisterTag is "1" and an email address
     * when it is "2".
     */
    private String phone;
    /**
     * Mode from the intent; "1" selects the phone endpoints and any other value the email ones. It
     * must be set before onClick runs because equals is called on it.
     */
    private String RegisterTag;
    /**
     * Root layout, used only as the anchor view for the success popup.
     */
    private LinearLayout mRegeditGetCode;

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
        mHasBeenSent = (TextView) findViewById(R.id.has_been_sent);
        mResend = (TextView) findViewById(R.id.resend);
        mChongxinfasong = (TextView) findViewById(R.id.chongxinfasong);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mRegeditButton = (Button) findViewById(R.id.regedit_button);
        mVerificationCode = (PasswordView) findViewById(R.id.verification_code);
        mRegeditGetCode = (LinearLayout) findViewById(R.id.regedit_get_code);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mChongxinfasong.setOnClickListener(this);
        mRegeditButton.setOnClickListener(this);
    }

    @Override
    protected void initDate() {
        super.initDate();

        // Both extras are read after the views are looked up; mHasBeenSent must already exist for
        // the setText below.
        phone = getIntent().getStringExtra("phone");
        RegisterTag = getIntent().getStringExtra("RegisterTag");
        mHasBeenSent.setText(phone);

        // The first TimeCount starts when the screen opens; each successful resend starts a new
        // one with the same arguments.
        new TimeCount(60000, 1000, mResend, mChongxinfasong).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chongxinfasong: {// 重新发送验证码
                // Resend follows the mode chosen in RegeditActivity, so a phone target always hits
                // the phone endpoint again.
                if (RegisterTag.equals("1")) {
                    // 请求接口
                    OkHttpUtils.post()
                            .url("https://api.example/user/getCode")
                            .addParams("phone", phone)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtil.e(TAG, "获取验证码失败：" + e.getMessage());
                                    NToast.shortToast(RegeditGetCodeActivity.this, "获取验证码失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil.e(TAG, "验证码返回的是" + response);
                                    // Any server reply restarts the TimeCount because the body is
                                    // not parsed; a network error only shows a toast.
                                    new TimeCount(60000, 1000, mResend, mChongxinfasong).start();
                                }
                            });
                } else {
                    OkHttpUtils.post().url("https://api.example/user/send_code")
                            .addParams("email", phone)
                            .tag(TAG)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtil.e(TAG, "获取验证码失败：" + e.getMessage());
                                    NToast.shortToast(RegeditGetCodeActivity.this, "获取验证码失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    new TimeCount(60000, 1000, mResend, mChongxinfasong).start();
                                }
                            });
                }

                break;
            }
            case R.id.regedit_button: {// 注册
                // An empty code returns at once with a prompt, so the password is not checked yet.
                if (TextUtils.isEmpty(mVerificationCode.getPassword().trim())) {
                    NToast.shortToast(RegeditGetCodeActivity.this, "请输入验证码");
                    return;
                } else if (!UtilBox.isPsw(mEtPassword.getText().toString())) {
                    // Reached when UtilBox.isPsw rejects the password; no request is sent, and the
                    // handler ends at the break.
                    NToast.shortToast(RegeditGetCodeActivity.this, "您输入的密码有误，请重新输入");
                } else {
                    if (RegisterTag.equals("1")) {
                        // The "phones" entry in the SpStorage file "user" is a JSON list of
                        // strings. The number being registered is removed from it before the
                        // request is sent, whatever the request's result. For example, '["a","b"]'
                        // with phone "a" is written back as '["b"]'. If the number is absent, the
                        // same list is rewritten, and an empty entry is left untouched.
                        String phones = SpStorage.getStringValue("user", "phones");
                        if (!TextUtils.isEmpty(phones)) {
                            Gson gson = new Gson();
                            List<String> phoneList = gson.fromJson(phones, new TypeToken<List<String>>() {
                            }.getType());
                            // List.remove(Object) drops only the first matching entry, so a number
                            // stored twice keeps one copy.
                            if (phoneList.contains(phone)) {
                                phoneList.remove(phone);
                            }
                            SpStorage.setStringValue("user", "phones", new Gson().toJson(phoneList));
                        }
                        // 请求接口
                        OkHttpUtils.post()
                                .url("https://api.example/user/register")
                                .addParams("phone", phone)
                                .addParams("code", mVerificationCode.getPassword().trim())
                                .addParams("password", mEtPassword.getText().toString())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LogUtil.e(TAG, "注册失败：" + e.getMessage());
                                        NToast.shortToast(RegeditGetCodeActivity.this, "注册失败，请检查网络后重试");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        CodeBean bean = JSON.parseObject(response, CodeBean.class);
                                        // 返回内容含有密码，只记录返回码
                                        LogUtil.i(TAG, "验证码" + bean.getCode());
                                        if (bean.getCode() == 1) {
                                            // ToastPop and the writes below run in the same
                                            // callback, so the account fields are saved by the
                                            // time the popup's button can be tapped.
                                            ToastPop();
                                            PreferencesUtil.saveInt("isMembers", bean.getIsMembers());
                                            PreferencesUtil.saveString("uid", bean.getUid());
                                            PreferencesUtil.saveString("head", bean.getFace());
                                            PreferencesUtil.saveString("Number", bean.getNumber());
                                            PreferencesUtil.saveString("Name", bean.getNickname());
                                            PreferencesUtil.saveString("password", bean.getPassword());
                                            // Key "0" records which path created the account: "1"
                                            // here for phone and "2" in the email branch, matching
                                            // RegisterTag.
                                            PreferencesUtil.saveString("0", "1");
                                        } else {
                                            // Any code other than 1 keeps the user on this screen
                                            // with the server's message, so they can correct the
                                            // code or password and try again.
                                            NToast.shortToast(RegeditGetCodeActivity.this, bean.getMsg());
                                        }
                                    }
                                });
                    } else {
                        // The email path leaves the "phones" list alone and sends the target under
                        // "email"; otherwise it mirrors the phone path.
                        OkHttpUtils.post()
                                .url("https://api.example/user/register_email")
                                .addParams("email", phone)
                                .addParams("code", mVerificationCode.getPassword().trim())
                                .addParams("password", mEtPassword.getText().toString())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LogUtil.e(TAG, "注册失败：" + e.getMessage());
                                        NToast.shortToast(RegeditGetCodeActivity.this, "注册失败，请检查网络后重试");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        CodeBean bean = JSON.parseObject(response, CodeBean.class);
                                        // 返回内容含有密码，只记录返回码
                                        LogUtil.i(TAG, "验证码" + bean.getCode());
                                        if (bean.getCode() == 1) {
                                            ToastPop();
                                            PreferencesUtil.saveInt("isMembers", bean.getIsMembers());
                                            PreferencesUtil.saveString("uid", bean.getUid());
                                            PreferencesUtil.saveString("head", bean.getFace());
                                            PreferencesUtil.saveString("Number", bean.getNumber());
                                            PreferencesUtil.saveString("Name", bean.getNickname());
                                            PreferencesUtil.saveString("password", bean.getPassword());
                                            PreferencesUtil.saveString("0", "2");
                                        } else {
                                            NToast.shortToast(RegeditGetCodeActivity.this, bean.getMsg());
                                        }
                                    }
                                });
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows the regedit_sucess layout in a wrap-content popup, centred vertically over
     * mRegeditGetCode, and wires its button to move on to MainActivity.
     */
    private void ToastPop() {
        View view = getLayoutInflater().inflate(R.layout.regedit_sucess, null);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(mRegeditGetCode, Gravity.CENTER_VERTICAL, 0, 0);
        View lijidenglu_btn = view.findViewById(R.id.lijidenglu_btn);
        lijidenglu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes before MainActivity starts, so going back from MainActivity
                // does not return to code entry; the popup is dismissed last.
                finish();
                startActivity(new Intent(RegeditGetCodeActivity.this, MainActivity.class));
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_regedit_get_code;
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
