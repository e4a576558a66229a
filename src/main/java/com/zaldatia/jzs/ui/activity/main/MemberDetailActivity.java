/*
 * Displays one member-opening record passed in as a serialized NewsBean.ListBean. start() puts the
 * bean into the intent under the key "NewsBean.ListBean". initDate reads it back, fills the title,
 * date and content text views, and hands the member description to WidgetLimitUtils.showInfo
 * together with the memberExplain WebView. With no extras, initDate returns early and all views
 * stay empty.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.NewsBean;
import com.zaldatia.jzs.utils.WidgetLimitUtils;

import java.io.Serializable;

/**
 * 会员开通详情界面
 */
public class MemberDetailActivity extends BaseActivity {

    private TextView mNewsRemindTitle;
    private TextView mNewsRemindDate;
    private TextView mNewsRemindContent;
    private NewsBean.ListBean mListBean;
    private Bundle mBundle;
    private WebView memberExplain;

    /**
     * mBean is cast to Serializable here and to NewsBean.ListBean in initDate, so callers must
     * pass a NewsBean.ListBean. Any other type fails one of those casts.
     */
    public static void start(Activity activity, Object mBean) {
        Intent intent = new Intent(activity, MemberDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsBean.ListBean", (Serializable) mBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)//导航栏颜色
                .fitsSystemWindows(true)
                .init();

    }


    @Override
    protected void initFindViewById() {
        mNewsRemindTitle = (TextView) findViewById(R.id.news_remind_title);
        mNewsRemindDate = (TextView) findViewById(R.id.news_remind_date);
        mNewsRemindContent = (TextView) findViewById(R.id.news_remind_content);
        memberExplain= (WebView)findViewById(R.id.memberExplain);
    }

    @Override
    protected void initDate() {
        super.initDate();
        mBundle = getIntent().getExtras();
        if (mBundle == null) {
            return;
        }

        // Reads the bean back under the same key start() used. A bundle without that key yields
        // null, and the setText calls below would then fail.
        mListBean = (NewsBean.ListBean) mBundle.getSerializable("NewsBean.ListBean");

        mNewsRemindTitle.setText(mListBean.getTitle());
        mNewsRemindDate.setText(mListBean.getBacktime());
        mNewsRemindContent.setText(mListBean.getBack_content());
        // The member description goes to the WebView via WidgetLimitUtils rather than to a
        // TextView, unlike the other three fields.
        WidgetLimitUtils.showInfo(mActivity,memberExplain,mListBean.getMember_desc());


    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_member_detail;
    }


    @Override
    public String setTitleText() {
        return "会员开通详情";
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
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }


    @Override
    public boolean showMore() {
        return false;
    }
}
