/*
 * Signs a user in with an email and password, or with a third-party account whose profile comes
 * from the UMShareAPI SDK, then stores the returned profile in preferences and opens MainActivity.
 * BaseActivity drives the setup: setLayoutId supplies the layout, initFindViewById binds the views
 * and setListener routes the seven clickable views to onClick. The login button posts the
 * credentials and hands the reply to mStringCallback. The SINA, WEIXIN and QQ icons request
 * platform info, and its listener passes the data to getPlatform, which posts it to a second
 * endpoint. When a non-empty uid is already stored, onCreate goes straight to MainActivity through
 * goToActivityFinish.
 */
package com.zaldatia.jzs.ui.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.utils.AppManager;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 邮箱登录和注册
 */
public class LoginByEmailActivity extends BaseActivity implements View.OnClickListener{

    private EditText mEt_telephone;
    private EditText mEt_password;
    private Button mLogin_button;
    private TextView mTv_regedit;
    private TextView mTv_forget_pass;
    private ImageView mWeibo_login;
    private ImageView mWeixin_login;
    private ImageView mQq_login;
    private ImageView mEmail_login;
    private String TAG = LoginByEmailActivity.class.getName();
    /**
     * Form parameters for the third-party login; getPlatform fills them for the chosen platform
     * and then posts them as the request body.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Extends the base status-bar setup with a white status bar, a black navigation bar and
     * content padded to fit the system windows.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions exist only from API 23 (M); on older devices the manifest grants
        // apply and this block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            // Only READ_EXTERNAL_STORAGE is checked, but when it is missing the whole list below
            // is requested in one prompt.
            if (check != PackageManager.PERMISSION_GRANTED) {
                boolean b = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                // The request is made only when the system says no rationale is due; otherwise
                // nothing is asked here. The result arrives under request code 123.
                if (!b) {
                    ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.READ_LOGS,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.SET_DEBUG_APP,
                                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                                    Manifest.permission.GET_ACCOUNTS,
                                    Manifest.permission.WRITE_APN_SETTINGS},
                            123);
                }
            }
        }
        //初始化判断是否有登录过
        if (!PreferencesUtil.getString("uid").equals(""))
            goToActivityFinish(MainActivity.class);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_by_email;
    }

    @Override
    protected void initFindViewById() {
        mEt_telephone = (EditText) findViewById(R.id.et_telephone);
        mEt_password = (EditText) findViewById(R.id.et_password);
        mLogin_button = (Button) findViewById(R.id.login_button);
        mTv_regedit = (TextView) findViewById(R.id.tv_regedit);
        mTv_forget_pass = (TextView) findViewById(R.id.tv_forget_pass);
        mWeibo_login = (ImageView) findViewById(R.id.weibo_login);
        mWeixin_login = (ImageView) findViewById(R.id.weixin_login);
        mQq_login = (ImageView) findViewById(R.id.qq_login);
        mEmail_login = (ImageView) findViewById(R.id.email_login);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLogin_button.setOnClickListener(this);
        mTv_regedit.setOnClickListener(this);
        mTv_forget_pass.setOnClickListener(this);
        mWeibo_login.setOnClickListener(this);
        mWeixin_login.setOnClickListener(this);
        mQq_login.setOnClickListener(this);
        mEmail_login.setOnClickListener(this);
    }

    /**
     * Dispatches on the id of the tapped view; the email_login icon only shows a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_pass:
                //忘记密码
                goToActivity(ForgetActivity.class);
                break;

            case R.id.tv_regedit:
                //注册
                goToActivity(RegeditActivity.class);
                break;

            // The three platform cases differ only in the SHARE_MEDIA value; all three share
            // infoDetailListenr, so the platform reaches getPlatform through the callback.
            case R.id.weibo_login:
                //微博
                UMShareAPI.get(this).getPlatformInfo(LoginByEmailActivity.this, SHARE_MEDIA.SINA, infoDetailListenr);
                break;

            case R.id.weixin_login:
                //微信
                UMShareAPI.get(this).getPlatformInfo(LoginByEmailActivity.this, SHARE_MEDIA.WEIXIN, infoDetailListenr);
                break;

            case R.id.qq_login:
                //qq
                 UMShareAPI.get(this).getPlatformInfo(LoginByEmailActivity.this, SHARE_MEDIA.QQ, infoDetailListenr);
                break;

            case R.id.email_login:
                //邮箱登录
                Toast.makeText(this, "邮箱登录", Toast.LENGTH_SHORT).show();
                break;

            case R.id.login_button:
                // Both values are trimmed, so input made only of spaces counts as empty. The text
                // of mEt_telephone is sent as the "email" parameter.
                String et_telephone = mEt_telephone.getText().toString().trim();
                String et_password = mEt_password.getText().toString().trim();
                // The email is checked before the password, so when both are empty only the email
                // message appears. The push registration ID is sent as both "key" and "device_no".
                if (TextUtils.isEmpty(et_telephone)) {
                    //手机号为空的情况
                    NToast.shortToast(this, R.string.shoujihaoyouwu);
                } else if (TextUtils.isEmpty(et_password)) {
                    //密码为空的情况
                    NToast.shortToast(this, "密码不能为空");
                } else {
                    //正常登录的情况
                    OkHttpUtils.post()
                            .url("https://app-server.example/user/email_login")
                            .addParams("email", et_telephone)
                            .addParams("password", et_password)
                            .addParams("key", JPushInterface.getRegistrationID(mActivity))
                            .addParams("device_no", JPushInterface.getRegistrationID(mActivity))
                            .build()
                            .execute(mStringCallback);
                }
                break;
        }
    }

    /**
     * Handles the reply to the email login. Code 0 and any code other than 0 or 1 only show the
     * server's message, and only code 1 stores the profile and leaves the screen.
     */
    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e(TAG, "登录失败：" + e.getMessage());
            NToast.shortToast(LoginByEmailActivity.this, "登录失败");
        }

        @Override
        public void onResponse(String response, int id) {
            CodeBean mCodeBean = JSON.parseObject(response, CodeBean.class);
            LogUtil.e(TAG, "登录成功：" + mCodeBean.getCode());

            if (mCodeBean.getCode() == 0) {
                NToast.shortToast(LoginByEmailActivity.this, mCodeBean.getMsg());
            } else if (mCodeBean.getCode() == 1) {
                // These keys are the same ones the third-party path writes, so later screens read
                // one profile whichever way the user signed in.
                PreferencesUtil.saveInt("isMembers", mCodeBean.getIsMembers());
                PreferencesUtil.saveString("uid", mCodeBean.getUid());
                PreferencesUtil.saveString("head", mCodeBean.getFace());
                PreferencesUtil.saveString("Number", mCodeBean.getNumber());
                PreferencesUtil.saveString("Name", mCodeBean.getNickname());
                PreferencesUtil.saveString("password", mCodeBean.getPassword());
                // ModifyActivity reads key "0", and the value "2" makes it offer a change to the
                // phone number binding.
                PreferencesUtil.saveString("0", "2");

                // LoginActivity is killed through AppManager before MainActivity opens.
                AppManager.getAppManager().killActivity(LoginActivity.class);
                goToActivityFinish(MainActivity.class);
            } else {
                NToast.shortToast(mActivity, mCodeBean.getMsg());
            }
        }
    };

    /**
     * Title-bar switches read by BaseActivity: the title is shown and the back, more, more-image
     * and showMoreShou items are hidden.
     */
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

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public String setTitleText() {
        return "邮箱登录";
    }

    /**
     * Receives the UMShareAPI platform-info result. Only onComplete continues the login, onError
     * only logs, and onStart and onCancel do nothing.
     */
    UMAuthListener infoDetailListenr = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String Str_data = "";
            // Builds a list of the returned key names, one per line, and logs it to show which
            // fields the platform supplied.
            for (String key : data.keySet()) {
                Str_data += key + "\n";
            }
            LogUtil.e("WANG", Str_data);
            getPlatform(platform, data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.e(TAG, "错误" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Passes the result of the platform's authorization screen on to UMShareAPI so it can finish
     * the request started in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).release();
    }

    /**
     * Maps platform fields onto the server's names: openid, the push registration ID as key,
     * status 1 for QQ, 2 for WEIXIN and 3 for SINA, name, sex from gender and cover from
     * profile_image_url.
     */
    private void getPlatform(SHARE_MEDIA data, final Map<String, String> data2) {
        if (data.equals(SHARE_MEDIA.QQ)) {
            map.put("openid", data2.get("openid"));
            map.put("key", JPushInterface.getRegistrationID(mActivity));
            map.put("status", "1");
            map.put("name", data2.get("name"));
            map.put("sex", data2.get("gender"));
            map.put("cover", data2.get("profile_image_url"));
        } else if (data.equals(SHARE_MEDIA.WEIXIN)) {
            map.clear();
            map.put("openid", data2.get("openid"));
            map.put("key", JPushInterface.getRegistrationID(mActivity));
            map.put("status", "2");
            map.put("name", data2.get("name"));
            map.put("sex", data2.get("gender"));
            map.put("cover", data2.get("profile_image_url"));

        } else if (data.equals(SHARE_MEDIA.SINA)) {
            map.clear();
            LogUtil.e("UID是几" + data2.get("uid"));
            // SINA supplies its account id under "uid", and that value is what gets sent as
            // openid.
            map.put("openid", data2.get("uid"));
            map.put("key", JPushInterface.getRegistrationID(mActivity));
            map.put("status", "3");
            map.put("name", data2.get("name"));
            map.put("sex", data2.get("gender"));
            map.put("cover", data2.get("profile_image_url"));
        }

       // The same wxLogin endpoint receives the map for every platform; status tells the server
       // which platform sent it.
       OkHttpUtils
                .post()
                .url("https://app-server.example/api/user/wxLogin")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("判断绑定手机号" + e.getMessage());
                        NToast.shortToast(LoginByEmailActivity.this, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CodeBean mCodeBean = JSON.parseObject(response, CodeBean.class);
                        LogUtil.e("判断绑定手机号" + mCodeBean.getCode());
                        // The server message is shown on every parsed reply. Only code 1 stores
                        // the profile and opens MainActivity.
                        NToast.shortToast(LoginByEmailActivity.this, mCodeBean.getMsg());
                        if (mCodeBean.getCode() == 1) {
                            PreferencesUtil.saveInt("isMembers", mCodeBean.getIsMembers());
                            PreferencesUtil.saveString("uid", mCodeBean.getUid());
                            PreferencesUtil.saveString("head", mCodeBean.getFace());
                            PreferencesUtil.saveString("Number", mCodeBean.getNumber());
                            PreferencesUtil.saveString("Name", mCodeBean.getNickname());
                            // Unlike the email path, this path does not write key "0".
                            PreferencesUtil.saveString("password", mCodeBean.getPassword());
                            goToActivityFinish(MainActivity.class);
                        }

                    }
                });

    }
}
