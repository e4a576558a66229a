/*
 * Shows the login screen, first asking for privacy consent, then signing the user in either by
 * phone and password or through a social platform via UMShareAPI. Clicks on the seven registered
 * views all go to onClick, which blocks every action until the agreement checkbox is ticked.
 * Password login posts to the login endpoint, and mStringCallback stores the returned profile in
 * PreferencesUtil and opens MainActivity on code 1. Platform login runs getPlatformInfo, then
 * infoDetailListenr.onComplete, then getPlatform, which fills the shared map field and posts it to
 * the wxLogin endpoint. onActivityResult and onDestroy forward to UMShareAPI so the platform
 * result arrives and its resources are freed.
 */
package com.zaldatia.jzs.ui.activity.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.serivce.LocationService;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.RYHDialogUtils;
import com.zaldatia.jzs.utils.SpStorage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the fully qualified class name and is used as the log tag for the error logs in this
     * class.
     */
    private String TAG = LoginActivity.class.getName();
    private ImageView mEmail_login;
    private EditText mEt_telephone;
    private EditText mEt_password;
    private Button mLogin_button;
    private TextView mTv_regedit;
    private TextView mTv_forget_pass;
    private ImageView mWeibo_login;
    private ImageView mWeixin_login;
    private ImageView mQq_login;
    private AppCompatTextView mTv_read_protocol;
    /**
     * Looked up in onClick rather than initFindViewById, so it is only assigned once the first
     * click happens.
     */
    private CheckBox mcb_is_read;

    /**
     * Request parameters for platform login, kept as a field so they persist between calls. The
     * WEIXIN and SINA branches of getPlatform clear it first; the QQ branch overwrites the same
     * six keys.
     */
    Map<String, String> map = new HashMap<>();
    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets a white status bar and a black navigation bar. fitsSystemWindows(true) keeps the
        // layout from drawing under the bars, and init() applies the chained settings.
        mImmersionBar.barColor(R.color.white).fitsSystemWindows(true)
                .navigationBarColor(R.color.black).init();
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_java;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty value under "yinsi"/"yinsi" means consent was never stored, so the dialog is
        // shown. Accepting stores "true" and the dialog is skipped on later launches. Declining
        // closes the screen.
        if(TextUtils.isEmpty(SpStorage.getStringValue("yinsi","yinsi"))){
            RYHDialogUtils.showYinSiDialog(LoginActivity.this, new RYHDialogUtils.RYHDialogListener() {
                @Override
                public void selectTrue() {
                    initCreate();
                    // This check is still true on the accept path because the value is only
                    // written after this block. If the write came first, the SDK setup below would
                    // be skipped.
                    if(TextUtils.isEmpty(SpStorage.getStringValue("yinsi","yinsi"))){
                        // Analytics, push, location and vibrator set-up are held back until the
                        // user accepts. The results go into MyApplication's static fields.
                        MyApplication.umeng();
                        JPushInterface.setDebugMode(false);
                        JPushInterface.init(MyApplication.getInstance());
                        MyApplication.locationService = new LocationService(getApplicationContext());
                        MyApplication.mVibrator = (Vibrator) getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
                        MyApplication.setLocation();
                    }
                    SpStorage.setStringValue("yinsi","yinsi","true");
                }
                @Override
                public void selectFalse() {
                    finish();
                }
            });
        }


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
        //TextView 文字变色和下划线
        mTv_read_protocol = (AppCompatTextView) findViewById(R.id.tv_read_protocol);
        // Span ranges are fixed character offsets into the layout text: 7 up to 15 for the first
        // link, and 16 up to the TextView's length for the second. For a 25-character text, the
        // links cover characters 7–14 and 16–24. Rewording the string moves which characters
        // become links.
        SpannableString msp = new SpannableString(mTv_read_protocol.getText().toString().trim());
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black2)), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.white)), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new UnderlineSpan(), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // updateDrawState is overridden empty so the default link colour and underline are not
        // applied. The look comes only from the colour and underline spans set on the same range.
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                // The extra "tag" is "1" for the first link and "2" for the second. It is the only
                // thing that tells the two UserAgreementActivity launches apart.
                intent.putExtra("tag", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black2)), 16, mTv_read_protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.white)), 16, mTv_read_protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new UnderlineSpan(), 16, mTv_read_protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                intent.putExtra("tag", "2");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, 16, mTv_read_protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv_read_protocol.setText(msp);
        // Without LinkMovementMethod, taps on the TextView are not dispatched to the ClickableSpan
        // objects.
        mTv_read_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }
    @Override
    protected void setListener() {
        super.setListener();
        // All seven views share this activity as listener, so they all pass through the checkbox
        // gate in onClick.
        mLogin_button.setOnClickListener(this);
        mTv_regedit.setOnClickListener(this);
        mTv_forget_pass.setOnClickListener(this);
        mWeibo_login.setOnClickListener(this);
        mWeixin_login.setOnClickListener(this);
        mQq_login.setOnClickListener(this);
        mEmail_login.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {

        // The gate runs before the switch, so registration, password recovery and email login are
        // refused too while the box is unticked.
        mcb_is_read = (CheckBox) findViewById(R.id.cb_is_read);
        if (!mcb_is_read.isChecked()) {
            NToast.shortToast(LoginActivity.this, "请阅读《用户协议》和《隐私政策》并勾选");
            return;
        }
        switch (v.getId()) {
            case R.id.login_button:
                // Both fields are trimmed, so input made only of spaces counts as empty and stops
                // here before any request is sent.
                String phone = mEt_telephone.getText().toString().trim();//用户名
                String password = mEt_password.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    NToast.shortToast(LoginActivity.this, R.string.shoujihaoyouwu);
                    return;
                }
                if (TextUtils.isEmpty(password)) {

                    NToast.shortToast(LoginActivity.this, "密码不能为空");
                    return;
                }
                // "phones" is read as a JSON array of strings. If the typed number is in it, login
                // is refused locally with a toast and no request is made. For example, a stored
                // ["123"] with input "123" stops here.
                String phones = SpStorage.getStringValue("user", "phones");
                if (!TextUtils.isEmpty(phones)) {
                    Gson gson = new Gson();
                    List<String> list = gson.fromJson(phones, new TypeToken<List<String>>() {
                    }.getType());
                    if (list.contains(phone)) {
                        Toast.makeText(this, "未查到该用户或已注销", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // The phone is saved before the request. mStringCallback resets it to empty on a
                // network error or on code 0, but leaves it for code 1 and any other code.
                PreferencesUtil.saveString("phone", "" + phone);
                Log.e("mmmmmmmmmmmmm", phone + "==" + PreferencesUtil.getString("phone"));
                // The JPush registration ID is sent twice, as "key" and as "device_no". The reply
                // is handled asynchronously by mStringCallback.
                OkHttpUtils.post()
                        .url("https://api.example/user/login")
                        .addParams("username", phone)//手机号
                        .addParams("password", password)
                        .addParams("key", JPushInterface.getRegistrationID(mActivity))
                        .addParams("device_no", JPushInterface.getRegistrationID(mActivity))
                        .build()
                        .execute(mStringCallback);
                break;
            case R.id.tv_regedit:
                goToActivity(RegeditActivity.class);
                break;
            case R.id.tv_forget_pass:
                goToActivity(ForgetActivity.class);
                break;
            case R.id.weibo_login:
                // getPlatformInfo fetches the user's profile from the chosen platform. The result
                // comes back to infoDetailListenr and needs the onActivityResult forwarding below.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, infoDetailListenr);
                break;
            case R.id.weixin_login:

                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, infoDetailListenr);


                break;
            case R.id.qq_login:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, infoDetailListenr);

                break;
            case R.id.email_login:
                goToActivity(LoginByEmailActivity.class);
                break;

        }
    }


    /**
     * Only onComplete continues the login. onError just logs and onCancel does nothing, so a
     * failed or cancelled authorisation leaves the user on this screen with no message.
     */
    UMAuthListener infoDetailListenr =new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Builds a log line of the returned keys, one per line. For keys openid and name it
            // produces "openid\nname\n".
            String text = "";
            Set<String> keys = map.keySet();
            for (String key : keys) {
                text += key + "\n";
            }
            LogUtil.e("WANG", text);
            getPlatform(share_media, map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtil.e(TAG, "错误" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };


    /**
     * 登录请求回调
     */
    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // On a transport failure the saved phone is cleared and a retry toast is shown.
            LogUtil.e(TAG, "登录失败：" + e.getMessage());
            PreferencesUtil.saveString("phone", "");
            NToast.shortToast(LoginActivity.this, "登录失败，请检查网络后重试");
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtil.e(TAG, "登录成功：");
            // Code 0 shows the server message and clears the saved phone. Code 1 stores the
            // profile fields and opens MainActivity, finishing this screen. Any other code only
            // shows the message.
            CodeBean mCodeBean = JSON.parseObject(response, CodeBean.class);
            if (mCodeBean.getCode() == 0) {
                NToast.shortToast(LoginActivity.this, mCodeBean.getMsg());
                PreferencesUtil.saveString("phone", "");
            } else if (mCodeBean.getCode() == 1) {
                PreferencesUtil.saveInt("isMembers", mCodeBean.getIsMembers());
                PreferencesUtil.saveString("uid", mCodeBean.getUid());
                PreferencesUtil.saveString("head", mCodeBean.getFace());
                PreferencesUtil.saveString("Number", mCodeBean.getNumber());
                PreferencesUtil.saveString("Name", mCodeBean.getNickname());
                PreferencesUtil.saveString("password", mCodeBean.getPassword());
                // The key "0" is set to "1" only here; the platform login path does not write it.
                PreferencesUtil.saveString("0", "1");
                goToActivityFinish(MainActivity.class);
            } else {
                NToast.shortToast(mActivity, mCodeBean.getMsg());
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform's authorisation result comes back as an activity result, and UMShareAPI
        // needs it to reach infoDetailListenr.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance when the screen goes away.
        UMShareAPI.get(this).release();
    }

    /**
     * Converts the platform's profile into the server's parameters. openid comes from "openid", or
     * from "uid" for SINA; status is "1" for QQ, "2" for WEIXIN and "3" for SINA; gender becomes
     * sex; profile_image_url becomes cover. For example, WEIXIN with openid "abc" sends
     * openid=abc, status=2, plus name, sex, cover, key and device_no.
     */
    private void getPlatform(SHARE_MEDIA share_media, Map<String, String> map) {
        if (share_media.equals(SHARE_MEDIA.QQ)) {
            this.map.put("openid", map.get("openid"));
            this.map.put("key", JPushInterface.getRegistrationID(mActivity));
            this.map.put("status", "1");
            this.map.put("name", map.get("name"));
            this.map.put("sex", map.get("gender"));
            this.map.put("cover", map.get("profile_image_url"));
        } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
            this.map.clear();
            this.map.put("openid", map.get("openid"));
            this.map.put("key", JPushInterface.getRegistrationID(mActivity));
            this.map.put("status", "2");
            this.map.put("name", map.get("name"));
            this.map.put("sex", map.get("gender"));
            this.map.put("cover", map.get("profile_image_url"));
        } else if (share_media.equals(SHARE_MEDIA.SINA)) {
            this.map.clear();
            LogUtil.e("UID是几" + map.get("uid"));
            this.map.put("openid", map.get("uid"));
            this.map.put("key", JPushInterface.getRegistrationID(mActivity));
            this.map.put("status", "3");
            this.map.put("name", map.get("name"));
            this.map.put("sex", map.get("gender"));
            this.map.put("cover", map.get("profile_image_url"));
        }
        // Added outside the branches, so every call sends device_no. For a platform with no
        // branch, the map keeps its earlier contents plus this key.
        this.map.put("device_no", JPushInterface.getRegistrationID(mActivity));
        OkHttpUtils.post()
                .url("https://api.example/api/user/wxLogin")
                .params(this.map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("判断绑定手机号" + e.getMessage());
                        NToast.shortToast(LoginActivity.this, "登录失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("判断绑定手机号");
                        // Unlike password login, the server message is shown for every reply,
                        // including success. Only code 1 stores the profile and opens
                        // MainActivity, and neither "phone" nor "0" is written here.
                        CodeBean codeBean=JSON.parseObject(response,CodeBean.class);
                        NToast.shortToast(LoginActivity.this, codeBean.getMsg());

                        if(codeBean.getCode()==1){
                            PreferencesUtil.saveInt("isMembers", codeBean.getIsMembers());
                            PreferencesUtil.saveString("uid", codeBean.getUid());
                            PreferencesUtil.saveString("head", codeBean.getFace());
                            PreferencesUtil.saveString("Number", codeBean.getNumber());
                            PreferencesUtil.saveString("Name", codeBean.getNickname());
                            PreferencesUtil.saveString("password", codeBean.getPassword());
                            goToActivityFinish(MainActivity.class);
                        }

                    }
                });



    }


    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult only calls super, so
     * this code is never checked here.
     */
    private  final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;

    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // addPermission returns true both when READ_PHONE_STATE is already granted and when a
            // rationale should be shown. In the rationale case, for example after an earlier
            // denial, the permission is not added to the request and only a note is appended to
            // permissionInfo.
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }


    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results are passed to super without being examined.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Runs on the consent dialog's accept path, before the SDK setup.
     */
    private void initCreate() {

    }
}
