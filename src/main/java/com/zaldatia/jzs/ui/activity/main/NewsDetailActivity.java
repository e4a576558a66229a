/*
 * Shows one message in detail. The "fid" extra from the launching intent is sent as the id of a
 * GET request, the reply is parsed into a NewDetailBean, and setNewDetail picks one of two view
 * groups by its type. Type 3 fills a reminder layout with plain-text content and an HTML member
 * description. Every other type fills an article layout with a cover image and an HTML body.
 * setGone hides whichever group is not in use.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.NewDetailBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Reminder group: an image, the title, date and text content, a privilege label and a
     * member-description WebView. setNewDetail shows them together only for type 3 replies.
     */
    private ImageView mIvMember;
    private TextView mNewsRemindTitle;
    private TextView mNewsRemindDate;
    private TextView mNewsRemindContent;
    private TextView mMemberoOpenPrivilege;
    private WebView mMemberExplain;
    /**
     * Article group: the title, date, cover image and WebView body. They are shown for every type
     * other than 3.
     */
    private TextView mNewsDetailTitle;
    private TextView mNewsDetailDate;
    private ImageView mNewsDetailIv;
    private WebView mNewsDetailContent;
    private Bundle mBundle;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initFindViewById() {
        mIvMember = (ImageView)findViewById(R.id.ivMember);
        mNewsRemindTitle = (TextView) findViewById(R.id.news_remind_title);
        mNewsRemindDate = (TextView)findViewById(R.id.news_remind_date);
        mNewsRemindContent = (TextView) findViewById(R.id.news_remind_content);
        mMemberoOpenPrivilege = (TextView)findViewById(R.id.member_open_privilege);
        mMemberExplain = (WebView) findViewById(R.id.memberExplain);
        mNewsDetailTitle = (TextView)findViewById(R.id.news_detail_title);
        mNewsDetailDate = (TextView)findViewById(R.id.news_detail_date);
        mNewsDetailIv = (ImageView)findViewById(R.id.news_detail_iv);
        mNewsDetailContent = (WebView) findViewById(R.id.news_detail_content);
    }

    @Override
    protected void initDate() {
        super.initDate();

        // Without extras no request is sent, and both view groups keep the visibility they have in
        // the layout.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {

            OkHttpUtils.get().url("https://jzs.example/api/feedback/messageDetailss")
                    .addParams("id",mBundle.getString("fid"))
                    .tag(TAG)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures are only logged, so the page stays as inflated, with empty
                            // fields.
                            LogUtil.e("消息详情"+e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("消息详情"+response);
                            NewDetailBean bean = JSON.parseObject(response, NewDetailBean.class);
                            setNewDetail(bean);
                        }
                    });


        }
    }

    /**
     * 页面状态
     */
    private void setGone(int remind,int detail){
        // Both arguments are View visibility constants. The first applies to all six reminder
        // views and the second to all four article views, so passing VISIBLE and GONE as a pair
        // keeps exactly one group on screen.
        mIvMember.setVisibility(remind);
        mNewsRemindTitle.setVisibility(remind);
        mNewsRemindDate.setVisibility(remind);
        mNewsRemindContent.setVisibility(remind);
        mMemberoOpenPrivilege.setVisibility(remind);
        mMemberExplain.setVisibility(remind);
        mNewsDetailTitle.setVisibility(detail);
        mNewsDetailDate.setVisibility(detail);
        mNewsDetailIv.setVisibility(detail);
        mNewsDetailContent.setVisibility(detail);
    }

    private void setNewDetail(NewDetailBean bean){

        // For example, type 3 gives setGone(VISIBLE, GONE) and puts back_content as plain text in
        // a TextView. Type 1, or any other type, gives setGone(GONE, VISIBLE) and renders
        // back_content through WidgetLimitUtils in the article WebView.
        if(bean.getType()==3){
            setGone(View.VISIBLE,View.GONE);
            mNewsRemindTitle.setText(bean.getTitle());
            mNewsRemindDate.setText(bean.getBacktime());
            mNewsRemindContent.setText(bean.getBack_content());
            WidgetLimitUtils.showInfo(mActivity, mMemberExplain, bean.getMember_desc());
        }else{
            setGone(View.GONE,View.VISIBLE);

            mNewsDetailTitle.setText(bean.getTitle());
            mNewsDetailDate.setText(bean.getBacktime());
            // The cover URL is loaded only in this branch. The reminder branch shows no image from
            // the reply.
            GlideUtil.ShowImage(mActivity,
                    bean.getCover(),
                    mNewsDetailIv);
            WidgetLimitUtils.showInfo(mActivity, mNewsDetailContent, bean.getBack_content());

        }

    }

    /**
     * The title bar shows a back arrow and a fixed title, while the collect, more and more-image
     * buttons stay hidden.
     */
    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "详情";
    }

    @Override
    protected boolean showMoreShou() {
        return false;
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
}
