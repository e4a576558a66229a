/*
 * Builds the account page. On each resume it fills the avatar, name and id from values cached in
 * PreferencesUtil and asks the hascome endpoint whether to show the income section. setListener
 * wires each menu row to this fragment's onClick, which maps the clicked view id to the activity
 * it starts. Because the profile fill and the income check run in onResume, both repeat whenever
 * the user comes back from one of those screens.
 */
package com.zaldatia.jzs.ui.fragement.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.ui.activity.my.CollectionActivity;
import com.zaldatia.jzs.ui.activity.my.ContactActivity;
import com.zaldatia.jzs.ui.activity.my.CopyrightActivity;
import com.zaldatia.jzs.ui.activity.my.DownListActivity;
import com.zaldatia.jzs.ui.activity.my.MyIncomeActivity;
import com.zaldatia.jzs.ui.activity.my.OrderActivity;
import com.zaldatia.jzs.ui.activity.my.PurchaseActivity;
import com.zaldatia.jzs.ui.activity.my.SettingActivity;
import com.zaldatia.jzs.ui.activity.my.UserInfoActivity;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyFragement extends BaseFragment implements View.OnClickListener {
    private RelativeLayout myZhuanlan;
    private RelativeLayout mMyShoucang;
    private RelativeLayout mMyGoumai;
    private RelativeLayout mMyDingdan;
    private RelativeLayout mMyLianxi;
    private RelativeLayout mMyBanquan;
    private RelativeLayout mMyTuichu;
    private RelativeLayout mMyXiazai;
    private RelativeLayout mMyShouyi;
    private RelativeLayout mTitleBar;
    /**
     * Container whose visibility hascome toggles. It is separate from mMyShouyi, the row inside it
     * that responds to taps.
     */
    private LinearLayout mLlMyShouyi;
    private RelativeLayout mMyUserInfo;
    private ImageView mMyCover;
    private TextView mMyName,mMyId;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the title bar below the status bar and switches the status bar to dark icons.
        mImmersionBar
                .titleBar(mTitleBar)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_wode;
    }

    @Override
    protected void initFindViewById(View view) {
        mTitleBar = (RelativeLayout) view.findViewById(R.id.toolbar);
        mMyUserInfo= (RelativeLayout) view.findViewById(R.id.my_user_info);
        mMyCover= (ImageView) view.findViewById(R.id.my_cover);
        mMyName= (TextView)view.findViewById( R.id.my_name);
        mMyId= (TextView) view.findViewById(R.id.my_id);
        mMyShoucang= (RelativeLayout) view.findViewById(R.id.my_shoucang);
        mMyGoumai= (RelativeLayout) view.findViewById(R.id.my_goumai);
        mMyDingdan= (RelativeLayout) view.findViewById(R.id.my_dingdan);
        mMyLianxi= (RelativeLayout) view.findViewById(R.id.my_lianxi);
        mMyBanquan= (RelativeLayout) view.findViewById(R.id.my_banquan);
        mMyTuichu= (RelativeLayout) view.findViewById(R.id.my_tuichu);
        mMyXiazai= (RelativeLayout) view.findViewById(R.id.my_xiazai);
        mMyShouyi= (RelativeLayout) view.findViewById(R.id.my_shouyi);
        mLlMyShouyi= (LinearLayout) view.findViewById(R.id.ll_my_shouyi);
        myZhuanlan= (RelativeLayout) view.findViewById(R.id.my_zhuanlan);
    }

    @Override
    public void onResume() {
        super.onResume();
        //根据缓存设置自己的头像和名称
        GlideUtil.ShowCircleImg(mActivity,PreferencesUtil.getString("head"),mMyCover);
        mMyName.setText(PreferencesUtil.getString("Name"));
        // The my_id resource is a format pattern, and the cached Number value fills its
        // placeholder.
        mMyId.setText(String.format(getResources().getString(R.string.my_id),PreferencesUtil.getString("Number")));
        //根据服务端返回决定是否显示“我的收益”
        hascome();

    }

    @Override
    protected void setListener() {
        super.setListener();
        mMyUserInfo.setOnClickListener(this);
        mMyShoucang.setOnClickListener(this);
        mMyGoumai.setOnClickListener(this);
        mMyDingdan.setOnClickListener(this);
        mMyLianxi.setOnClickListener(this);
        mMyBanquan.setOnClickListener(this);
        mMyTuichu.setOnClickListener(this);
        mMyXiazai.setOnClickListener(this);
        mMyShouyi.setOnClickListener(this);
        myZhuanlan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_user_info:
                //个人信息
                startActivity(new Intent(mActivity, UserInfoActivity.class));
                break;
            case R.id.my_shoucang:
                //收藏夹
                startActivity(new Intent(mActivity, CollectionActivity.class));
                break;
            case R.id.my_goumai:
                //购买过的曲目
                startActivity(new Intent(mActivity, PurchaseActivity.class));
                break;
            case R.id.my_dingdan:
                //订单管理
                startActivity(new Intent(mActivity, OrderActivity.class));
                break;
            case R.id.my_xiazai:
                //下载管理
                startActivity(new Intent(mActivity, DownListActivity.class));
                break;
            case R.id.my_lianxi:
                //联系客服
                startActivity(new Intent(mActivity, ContactActivity.class));
                break;
            case R.id.my_banquan:
                //版权信息
                startActivity(new Intent(mActivity, CopyrightActivity.class));
                break;
            case R.id.my_tuichu:
                //设置
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.my_shouyi:
                //我的收益
                startActivity(new Intent(mActivity, MyIncomeActivity.class));
                break;
        }
    }

    /**
     * Asks the server about this uid's income section. Code 1 shows it and code 2 hides it. Any
     * other code, a reply that can't be parsed, or a request error leaves the visibility it
     * already had, either from the layout or from an earlier resume.
     */
    public void hascome() {
        OkHttpUtils.get()
                .url("https://api.example/hascome")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are swallowed, so the income section keeps its current
                        // visibility.
                        e.getMessage();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CodeBean code;
                        // Parsing is guarded so that a reply which isn't JSON returns quietly
                        // instead of throwing out of the callback.
                        try {
                            code = JSON.parseObject(response,CodeBean.class);
                        } catch (RuntimeException e) {
                            return;
                        }
                        // parseObject can yield null, and calling getCode on null would throw.
                        if (code == null) {
                            return;
                        }
                        if (code.getCode()==1){
                            mLlMyShouyi.setVisibility(View.VISIBLE);
                        }else if (code.getCode()==2){
                            mLlMyShouyi.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
