/*
 * Shows the paid membership page: the user's avatar and name from preferences, a banner, a
 * description web view and three MemberFragment tabs. initFindViewById binds the views and reads
 * the "type" extra. initDate then posts the uid to the membership purchase endpoint. onResponse
 * builds everything that depends on the reply (banner, description and tabs) from one PurchaseBean
 * that every tab shares. The tab named by type is selected only after the tabs exist.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.my.PurchaseBean;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.adpter.ClassPagerAdapter;
import com.zaldatia.jzs.ui.fragement.my.MemberFragment;
import com.zaldatia.jzs.ui.wiget.LqProgressLoading;
import com.zaldatia.jzs.utils.AndroidBug5497Workaround;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PurchaseActivity extends BaseActivity {
    private ImageView mMemberCover;
    private TextView mUserName;
    Banner mMemberBanner;
    TabLayout mMemberTab;
    ViewPager mMemberViewpager;
    WebView mMemberExplain;
    LqProgressLoading mLqProgressLoading;
    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    private IWXAPI api;
    PurchaseBean purchaseBean;
    /**
     * Zero-based tab index to select once the tabs are built, read from the "type" extra with a
     * default of 0. With three tabs it must be 0, 1 or 2, since getTabAt returns null for other
     * values.
     */
    int type;
    /**
     * Banner items are kept as a field so the click listener can look them up by the clicked
     * position after the response callback has returned.
     */
    List<BannerBean> main_banner = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        AndroidBug5497Workaround.assistActivity(this);
        mLqProgressLoading = new LqProgressLoading(mActivity);
        mMemberCover = findViewById(R.id.member_cover);
        mUserName = findViewById(R.id.user_name);
        mMemberBanner = findViewById(R.id.memberBanner);
        mMemberTab = findViewById(R.id.memberTab);
        mMemberViewpager = findViewById(R.id.memberViewpager);
        mMemberExplain = findViewById(R.id.memberExplain);
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        GlideUtil.ShowCircleImg(mActivity, PreferencesUtil.getString("head"), mMemberCover);
        mUserName.setText(PreferencesUtil.getString("Name"));
        // Only the three titles are added here. onResponse adds the three matching fragments
        // later, in the same order, so the adapter sees lists of equal length.
        titles.add("歌谱");
        titles.add("范读");
        titles.add("伴奏");
        type = getIntent().getIntExtra("type", 0);
        mLqProgressLoading.setMessage("请求中");

    }
    /**
     * Accumulates the description text. It is a field and is never cleared, so each call of
     * onResponse appends to what earlier calls left.
     */
    StringBuffer stringBuffer=new StringBuffer();
    @Override
    protected void initDate() {
        super.initDate();
        OkHttpUtils
                .post()
                .url("https://app-server.example/api/personal/memberbuy")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("会员"+e.getMessage());
                        mLqProgressLoading.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLqProgressLoading.dismiss();
                        purchaseBean = JSON.parseObject(response, PurchaseBean.class);
                        // Cleared before refilling so the list matches exactly what this response
                        // returned.
                        main_banner.clear();
                        main_banner.addAll(purchaseBean.getBanner());
                        mMemberBanner.setImageLoader(new GlideImageLoader());
                        mMemberBanner.setOnBannerListener((int position) -> {
                            // Link type 1 opens the link as a web page. Any other type treats the
                            // link as a news id for JournalismDetailActivity through toDetail.
                            if (main_banner.get(position).getLink_type() == 1) {
                                UtilBox.openWeb(mActivity,main_banner.get(position).getLink());
                            }else{
                                toDetail(main_banner.get(position).getLink());
                            }
                        });
                        mMemberBanner.setImages(main_banner);
                        mMemberBanner.start();
                        // The four descriptions are joined in order 1 to 4 with no separator,
                        // skipping null or empty ones. If all four are empty, showInfo receives an
                        // empty string.
                        if (!TextUtils.isEmpty(purchaseBean.getMember_desc())){
                            stringBuffer.append(purchaseBean.getMember_desc());

                        }
                        if (!TextUtils.isEmpty(purchaseBean.getMember_desc2())){
                            stringBuffer.append(purchaseBean.getMember_desc2());

                        }
                        if (!TextUtils.isEmpty(purchaseBean.getMember_desc3())){
                            stringBuffer.append(purchaseBean.getMember_desc3());

                        }
                        if (!TextUtils.isEmpty(purchaseBean.getMember_desc4())){
                            stringBuffer.append(purchaseBean.getMember_desc4());

                        }
                        WidgetLimitUtils.showInfo(mActivity,mMemberExplain,stringBuffer.toString());
                        // Each tab gets the whole PurchaseBean plus its position 1, 2 or 3, in the
                        // same order as titles.
                        fragmentList.add(MemberFragment.newInstance(purchaseBean, 1));
                        fragmentList.add(MemberFragment.newInstance(purchaseBean, 2));
                        fragmentList.add(MemberFragment.newInstance(purchaseBean, 3));
                        ClassPagerAdapter classPagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
                        mMemberViewpager.setAdapter(classPagerAdapter);
                        mMemberTab.setTabMode(TabLayout.MODE_FIXED);
                        mMemberTab.setupWithViewPager(mMemberViewpager);
                        // Selection runs 100 ms after the tabs are set up, through a posted
                        // Runnable. With type 2 it picks the third tab, whose title is 伴奏.
                        mMemberTab.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMemberTab.getTabAt(type).select();
                            }
                        }, 100);
                    }
                });
    }

    /**
     * Passes the banner link to JournalismDetailActivity under the "news_id" key of a Bundle.
     */
    final void toDetail(String data) {
        Intent intent = new Intent(mActivity, JournalismDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("news_id", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_purchase;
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
    public String setTitleText() {
        return "付费会员";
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

    /**
     * type is the zero-based tab to open, so callers should pass 0, 1 or 2.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PurchaseActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }
}
