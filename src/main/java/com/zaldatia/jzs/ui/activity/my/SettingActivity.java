/*
 * Settings screen that shows the current cache size, clears the cache, opens two agreement pages,
 * and ends the session in one of two ways: a server logout or a local account cancellation. Each
 * of these actions first asks for confirmation in a dialog that cannot be dismissed by tapping
 * outside it. Both session-ending paths blank the same stored user fields (uid, head, Number,
 * Name, password) and set isMembers to -1. They then broadcast the Action string and finish the
 * activity, so receivers registered for that action can react. Cancellation also appends the
 * logged-in phone to a JSON list stored under user/phones.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.http.ACache;
import com.zaldatia.jzs.ui.activity.login.UserAgreementActivity;
import com.zaldatia.jzs.utils.LocaUtil;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SpStorage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView mPingchuHuancun;
    /**
     * 退出/注销
     */
    private TextView mMyTuichu;
    /**
     * Cache object shared through the application; clearing the cache empties both it and the
     * LocaUtil app cache.
     */
    private ACache aCache;
    private LocaUtil mLocaUtil;
    /**
     * The cancel-account row; the two rows after it open agreement pages.
     */
    private TextView zhuxiaoTv;
    private TextView yinsiTv;
    private TextView yonghuTv;
    /**
     * Action string carried by the broadcast that follows logout or cancellation; it is public and
     * static so receivers can register for the same value.
     */
    public static String Action = "SettingActivity.quit";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        // The cache object is fetched here, before any click handler can run, because the
        // clear-cache dialog calls aCache.clear().
        aCache = MyApplication.getaCache();
        mPingchuHuancun = (TextView) findViewById(R.id.pingchu_huancun);
        mMyTuichu = (TextView) findViewById(R.id.my_tuichu);
        zhuxiaoTv = (TextView) findViewById(R.id.my_zhuxiao);
        yinsiTv = (TextView) findViewById(R.id.yinsi_tv);
        yonghuTv = (TextView) findViewById(R.id.yonghu_tv);
        // LocaUtil is built on this activity and used both to measure the cache size shown below
        // and to clear the app cache.
        mLocaUtil = new LocaUtil(mActivity);

        //设置清除缓存内容
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.mine_cache_clear));
        // The size is appended in parentheses after the label; once the cache is cleared, the
        // label is reset without a size instead of being measured again.
        builder.append("(" + mLocaUtil.getCacheSize() + ")");
        mPingchuHuancun.setText(builder);

        yinsiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, UserAgreementActivity.class);
                // The two agreement rows open the same activity and differ only in the "tag" extra
                // they pass: "2" here and "1" for the row below.
                intent.putExtra("tag", "2");
                startActivity(intent);
            }
        });

        yonghuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, UserAgreementActivity.class);
                intent.putExtra("tag", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // These three rows share this activity's onClick, which dispatches on view id; the
        // agreement rows have their own listeners set in initFindViewById.
        mPingchuHuancun.setOnClickListener(this);
        mMyTuichu.setOnClickListener(this);
        zhuxiaoTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pingchu_huancun:
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle(R.string.tips);
                builder.setMessage("确定清空缓存吗？如果你使用的是移动网络不建议清空缓存");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both caches are emptied before the toast, and then the label drops the
                        // size that was shown in parentheses.
                        aCache.clear();
                        mLocaUtil.clearAppCache();
                        NToast.shortToast(mActivity, R.string.cache_clear_success);
                        mPingchuHuancun.setText(R.string.mine_cache_clear);
                    }
                });
                // A null listener means Cancel only closes the dialog.
                builder.setNegativeButton(R.string.cancel, null);
                Dialog dialog = builder.create();
                // Tapping outside does not close the dialog, so the user has to choose one of the
                // two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.my_tuichu:
                quit();
                break;
            case R.id.my_zhuxiao:
                AlertDialog.Builder builders = new AlertDialog.Builder(SettingActivity.this);
                builders.setTitle(R.string.tips);
                builders.setMessage("确定注销该账号？注销后需要重新注册。");
                builders.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 清空是否登录的状态
                        // 获取登录时的手机号
                        String phone = PreferencesUtil.getString("phone");
                        // The phone is recorded only when one was saved at login; with no phone,
                        // cancellation goes straight to clearing the stored fields.
                        if (!TextUtils.isEmpty(phone)) {
                            // 获取sp中是否有登录的手机
                            String json = SpStorage.getStringValue("user", "phones");
                            List<String> objects;
                            // Any existing list is parsed from JSON; when none is stored the list
                            // starts empty. Duplicates are not checked, so stored ["a"] plus phone
                            // "b" becomes ["a","b"], and cancelling with "a" again gives
                            // ["a","b","a"].
                            if (!TextUtils.isEmpty(json)) {
                                // 有
                                objects = new Gson().fromJson(json, new TypeToken<List<String>>() {
                                }.getType());
                            } else {
                                // 没有
                                objects = new ArrayList<>();
                            }
                            objects.add(phone);
                            SpStorage.setStringValue("user", "phones", new Gson().toJson(objects));
                        }
                        ToastUtils.showShort("注销成功，并退出。");
                        // This branch changes only local state and makes no server call. It clears
                        // the same fields as a successful logout in tuichu.
                        PreferencesUtil.saveInt("isMembers", -1);
                        //清空uid
                        PreferencesUtil.saveString("uid", "");
                        PreferencesUtil.saveString("head", "");
                        PreferencesUtil.saveString("Number", "");
                        PreferencesUtil.saveString("Name", "");
                        PreferencesUtil.saveString("password", "");
                        Intent intent = new Intent();
                        intent.setAction(Action);
                        // The broadcast is sent before finish so that listeners hear of the
                        // cancellation while this screen is closing.
                        sendBroadcast(intent);
                        finish();
                    }
                });
                builders.setNegativeButton(R.string.cancel, null);
                Dialog dialogs = builders.create();
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.show();
                break;
            default:
                break;
        }
    }

    /**
     * Confirmation for logout; the positive button runs tuichu, and the dialog itself changes no
     * state.
     */
    private void quit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.tips);
        builder.setMessage("您确定退出账号吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tuichu();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Posts the stored uid to the logout endpoint and clears local state only when the response
     * code is 1. A network error shows a toast and leaves the user logged in. Any other code does
     * nothing, and the screen stays open.
     */
    public void tuichu() {
        OkHttpUtils.post()
                .url("https://api.example/api/wxpay/loginOut")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("退出失败，请检查网络后重试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "退出登录返回的是" + response);
                        // The response is parsed into CodeBean, and only its code field decides
                        // the outcome.
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                        if (codeBean.getCode() == 1) {
                            PreferencesUtil.saveInt("isMembers", -1);
                            //清空uid
                            PreferencesUtil.saveString("uid", "");
                            PreferencesUtil.saveString("head", "");
                            PreferencesUtil.saveString("Number", "");
                            PreferencesUtil.saveString("Name", "");
                            PreferencesUtil.saveString("password", "");
                            Intent intent = new Intent();
                            intent.setAction(Action);
                            sendBroadcast(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * This and the overrides below configure the base title bar: the title "设置" with a back
     * button, and no extra text or image action.
     */
    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_java;
    }

    @Override
    public boolean showTitle() {
        return true;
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
    public String setTitleText() {
        return "设置";
    }

}
