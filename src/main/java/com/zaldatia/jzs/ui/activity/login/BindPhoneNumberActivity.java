/*
 * Binds a phone number to an account that signed in through QQ, WeChat or Sina Weibo. initData
 * reads the chosen platform from the intent and asks the share SDK for the user's profile. The
 * listener hands that profile to saveUserInfo, which copies its fields into the shared bindParams
 * map. The send-code click checks the number and requests a code; on success it adds the phone to
 * the same map and enables the bind button. The bind click adds the typed code and posts the whole
 * map, and a successful reply opens the main screen and saves the returned user fields to
 * preferences.
 */
package com.zaldatia.jzs.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.utils.Logger;
import com.zaldatia.jzs.utils.SpUtil;
import com.zaldatia.jzs.utils.TimeUtil;
import com.zaldatia.jzs.utils.ToastUtil;
import com.zaldatia.jzs.utils.VerifyCountDownTimer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 绑定手机号
 */
public class BindPhoneNumberActivity extends BaseActivity implements View.OnClickListener {
//绑定手机号控件id
    private EditText phoneInput;//电话
    private EditText codeInput;//验证码
    private TextView sendCodeView;//发送验证码
    private TextView sendCodeTextView;
    private Button bindButton;//绑定按钮
    private String phoneNumber;//电话号码
    /**
     * Request body for the bind call, filled in three steps: profile fields from saveUserInfo,
     * "phone" after a successful code request, and "code" on each bind click. A later put for the
     * same key replaces the earlier value.
     */
    Map<String, String> bindParams = new HashMap<>();
// 授权平台
    private SHARE_MEDIA platform;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        immersionBar.barColor(R.color.write)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    @Override
    protected void initViews() {
        // 输入的绑定手机号码
        phoneInput = (EditText) findViewById(R.id.bindPhone);
        //输入的手机验证码
        codeInput = (EditText) findViewById(R.id.bindPhone_code);
        //根据用户手机号获取验证码按钮
        sendCodeView = (TextView) findViewById(R.id.get_bind_verifying_code);
        //用于显示不同按钮的文字内容
        sendCodeTextView = (TextView) findViewById(R.id.get_bind_verifying_code_tv);
        //绑定手机号按钮
        bindButton = (Button) findViewById(R.id.bind_btn);

    }

    @Override
    public boolean isCancelableOnBack() {
        return false;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean hasRightButton() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "绑定";
    }

    @Override
    public boolean hasShareButton() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        //发送验证码按钮
        sendCodeView.setOnClickListener(this);
        //绑定手机号
        bindButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without extras no profile is requested, so the bind request carries only phone and code.
        if (getIntent().getExtras() != null) {

            platform = (SHARE_MEDIA) getIntent().getExtras().getSerializable("platform");

            Logger.error(platform.getName());

            // The profile arrives later through authListener, so bindParams can still lack profile
            // fields if the user binds before it returns.
            UMShareAPI.get(this).getPlatformInfo(this, platform, authListener);
        }

    }

    /**
     * Only onComplete acts; start, error and cancel do nothing, which leaves bindParams without
     * profile fields.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param share_media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            String info = "";
            // 只记录返回的字段名，不记录令牌等内容
            for (String key:data.keySet()){
                info += key + "\n";
            }
            Logger.info("AUTH_INFO", info);
            saveUserInfo(platform, data);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    private void saveUserInfo(SHARE_MEDIA platform, Map<String, String> data) {

        // Maps each platform's own field names onto the server's keys and tags the source with
        // status 1 for QQ, 2 for WeChat and 3 for Sina. Sina uses screen_name, uid and
        // avatar_large where the other two use name, openid and iconurl. Any other platform adds
        // nothing, and every branch sends the JPush registration id as "key".
        if (platform.equals(SHARE_MEDIA.QQ)){

            bindParams.put("name", data.get("name"));

            bindParams.put("sex", data.get("gender"));

            bindParams.put("openid", data.get("openid"));

            bindParams.put("cover", data.get("iconurl"));

            bindParams.put("key", JPushInterface.getRegistrationID(context));

            bindParams.put("status", "1");

        } else if (platform.equals(SHARE_MEDIA.WEIXIN)){

            bindParams.put("name", data.get("name"));

            bindParams.put("sex", data.get("gender"));

            bindParams.put("openid", data.get("openid"));

            bindParams.put("cover", data.get("iconurl"));

            bindParams.put("key", JPushInterface.getRegistrationID(context));

            bindParams.put("status", "2");

        } else if (platform.equals(SHARE_MEDIA.SINA)){

            bindParams.put("name", data.get("screen_name"));

            bindParams.put("sex", data.get("gender"));

            bindParams.put("openid", data.get("uid"));

            bindParams.put("cover", data.get("avatar_large"));

            bindParams.put("key", JPushInterface.getRegistrationID(context));

            bindParams.put("status", "3");

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.get_bind_verifying_code:

                // Kept in a field so the response callback can store the number that actually
                // received the code; editing the input afterwards does not change the phone sent
                // to bind.
                phoneNumber = phoneInput.getText().toString().trim();

                // An invalid number shows a toast and returns before any request, so the countdown
                // and bind button stay as they were.
                if (!TimeUtil.isPhoneNumber(phoneNumber)) {

                    ToastUtil.showRes(this, R.string.shoujihaoyouwu);

                    return;
                }

                OkHttpUtils

                        .post()

                        .url("https://app-server.example/user/getCode")

                        .addParams("phone", phoneNumber)

                        .tag(this)

                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                handleCodeResponse(response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Logger.error("获取验证码" + e.getMessage());
                                ToastUtil.show(BindPhoneNumberActivity.this, "获取验证码失败");
                            }

                            // The server message is shown whatever the outcome, and only code 1
                            // counts as sent. The timer runs 60 000 ms in 1000 ms ticks, so the
                            // send-code views get 60 updates.
                            public void handleCodeResponse(String response, int id) {
                                Logger.error("获取验证码" + response);
                                CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                                ToastUtil.show(BindPhoneNumberActivity.this, codeBean.getMsg());
                                if (codeBean.getCode() == 1) {
                                    //自定义 显示获取验证码的按钮内容
                                    VerifyCountDownTimer timer = new VerifyCountDownTimer(60 * 1000, 1000, sendCodeView, sendCodeTextView);
                                    //倒数计时
                                    timer.start();

                                    bindParams.put("phone", phoneNumber);
                                    //如果发送成功验证码，使绑定按钮被点击
                                    bindButton.setEnabled(true);
                                }
                            }
                        });
                break;
            //绑定手机号按钮
            case R.id.bind_btn:

                // An empty code field is ignored silently, with no request and no message.
                if (!codeInput.getText().toString().trim().equals("")){

                    bindParams.put("code", codeInput.getText().toString().trim() );

                    // The map already holds whatever phone and profile fields earlier steps
                    // stored; this click only adds the code.
                    bindPhone(bindParams);
                }
                break;
            default:

                break;
        }
    }
    //绑定手机号
    private void bindPhone(Map<String, String> bindParams) {


        // Posts every entry of bindParams as form parameters.
        OkHttpUtils
                        .post()
                        .url("https://app-server.example/user/bind")
                .params(bindParams)

                .tag(this)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleBindResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.debug("绑定手机号" + e.getMessage());
                        ToastUtil.show(BindPhoneNumberActivity.this, "绑定失败，请检查网络后重试");
                    }

                    public void handleBindResponse(String response, int id) {
                        Logger.debug("绑定手机号" + response);
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                        ToastUtil.show(BindPhoneNumberActivity.this, codeBean.getMsg());
                        // Here any code other than 0 counts as success, while the send-code
                        // handler requires exactly 1. On success the membership flag, uid, avatar,
                        // number and nickname are stored under keys that ReadActivity later reads,
                        // such as "isMembers", "uid" and "Name".
                        if (codeBean.getCode() != 0) {
                            openActivity(MainActivity.class);
                            SpUtil.put("isMembers", codeBean.getIsMembers());
                            SpUtil.put("uid", codeBean.getUid());
                            SpUtil.put("head",codeBean.getFace());
                            SpUtil.put("Number",codeBean.getNumber());
                            SpUtil.put("Name",codeBean.getNickname());
                        }
                    }
                });
    }
}
