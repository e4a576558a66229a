/*
 * Lets the user submit a suggestion with a phone number and an optional QQ field, and shows
 * related server data around the form. initDate loads a notice text into leaving_content and,
 * through proposalnum, a count shown as a badge on the title bar's "more" text. onResume calls
 * proposalnum again, so the badge is refreshed each time the screen comes back into view. Tapping
 * the "more" text opens the feedback history list. A submit click checks the fields, posts them,
 * and on a response code of 1 shows a completion popup whose button closes the screen.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.LeavingContenBean;
import com.zaldatia.jzs.bean.ProposalNumBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class LeavingMessageActivity extends BaseActivity implements View.OnClickListener {
    private EditText mLeavingMessageContent;
    private EditText mLeavingMessageQq;
    private EditText mLeavingMessagePhone;
    private Button mLeavingMessageTijiao;
    private NestedScrollView mLeaving;
    private TextView leaving_content;
    /**
     * Bound to the title bar's "more" text view; it carries the number fetched by proposalnum.
     */
    private Badge badge;
    /**
     * Kept only so onDestroy can dismiss the popup if it is still on screen.
     */
    private PopupWindow mSucessPop;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).
                navigationBarColor(R.color.black).
                keyboardEnable(true).
                fitsSystemWindows(true).
                init();
    }

    @Override
    protected void initFindViewById() {
        setMoreText("留言回复");
        TextView moreText = (TextView) findViewById(R.id.base_activity_moretext);
        // bindTarget attaches the badge to that text view; it shows no number until proposalnum
        // sets one.
        badge = new QBadgeView(LeavingMessageActivity.this).bindTarget(moreText);
        badge.setGravityOffset(0, 5, true);
        mLeaving = (NestedScrollView) findViewById(R.id.leaving);
        mLeavingMessageContent = (EditText) findViewById(R.id.leaving_message_content);
        mLeavingMessageQq = (EditText) findViewById(R.id.leaving_message_qq);
        mLeavingMessagePhone = (EditText) findViewById(R.id.leaving_message_phone);
        mLeavingMessageTijiao = (Button) findViewById(R.id.leaving_message_tijiao);
        leaving_content = (TextView)findViewById(R.id.leaving_content);
        WidgetLimitUtils.setEtFilter(mLeavingMessageContent);
    }

    @Override
    protected void initDate() {
        super.initDate();
        // Runs before the notice request; the two calls are independent and their callbacks can
        // arrive in either order.
        proposalnum();
        OkHttpUtils.post()
                .url("https://app.example/feedback/messageNotice")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LeavingContenBean leavingContenBean = JSON.parseObject(response,LeavingContenBean.class);
                        // Every item's content is joined end to end with no separator; for example
                        // items "A" and "B" show as "AB", and an empty list leaves the text empty.
                        StringBuffer leavingContent = new StringBuffer();
                        for (LeavingContenBean.ListBean listBean:leavingContenBean.getList()){
                            leavingContent.append(listBean.getContent());

                        }
                        leaving_content.setText(leavingContent.toString());
                    }

                    // A failed notice request leaves the text view unchanged, with no message to
                    // the user.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mLeavingMessageTijiao.setOnClickListener(this);

    }

    @Override
    protected void moretextListener() {
        super.moretextListener();
        Intent intent = new Intent(mActivity, LeavingHistoricalListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        //获取到edittext的内容
        if (v == mLeavingMessageTijiao) {
            // Both values are trimmed first, so input made only of spaces counts as empty; the
            // content check runs first, so with both fields empty only the content prompt is
            // shown.
            String leaving_content = mLeavingMessageContent.getText().toString().trim();
            String leaving_pone = mLeavingMessagePhone.getText().toString().trim();
            if (leaving_content.equals("")) {
                NToast.shortToast(mActivity, "请输入建议");
            } else if (TextUtils.isEmpty(leaving_pone)) {
                NToast.shortToast(mActivity, "请输入手机号");
            } else {
                // The QQ field is not checked here; PostLeavingMessage reads it itself and sends
                // it even when empty.
                PostLeavingMessage(leaving_content, leaving_pone);
            }
        }
    }

    /**
     * 提交留言内容
     */
    private void PostLeavingMessage(String leaving_content, String leaving_pone) {
        OkHttpUtils.post()
                .url("https://app.example/feedback/remain")
                .addParams("content", leaving_content)
                .addParams("qq", mLeavingMessageQq.getText().toString().trim())
                .addParams("phone", leaving_pone)
                .addParams("id", PreferencesUtil.getString("uid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("建议" + e.getMessage());
                        NToast.shortToast(mActivity, "提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("建议" + response);
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                        // The server's message is shown whatever the code; only a code of 1 also
                        // opens the popup, so any other code leaves the form filled in for another
                        // try.
                        NToast.shortToast(mActivity, codeBean.getMsg());
                        if (codeBean.getCode() == 1) {
                            ToastPop();
                        }
                    }
                });
    }

    /**
     * 弹出完成提示框
     */
    private void ToastPop() {
        final View inflate = getLayoutInflater().inflate(R.layout.leaving_sucess, null);
        final PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is centred vertically over the scroll view. Its button closes it, and
        // onDestroy dismisses it if it is still showing.
        pop.showAtLocation(mLeaving, Gravity.CENTER_VERTICAL, 0, 0);
        mSucessPop = pop;
        View leaving_wangcheng = inflate.findViewById(R.id.leaving_wangcheng);
        leaving_wangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is called before dismiss; the popup is still dismissed right away in the
                // same handler.
                finish();
                pop.dismiss();
            }
        });
    }
    /**
     * Fetches the count for the stored uid and sets it as the badge number; errors are ignored, so
     * the badge keeps its last value.
     */
    private void proposalnum(){
        OkHttpUtils.get()
                .url("https://app.example/v2/proposalNum")
                .addParams("uid",PreferencesUtil.getString("uid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        ProposalNumBean proposalNumBean = JSON.parseObject(response,ProposalNumBean.class);
                        badge.setBadgeNumber(proposalNumBean.getNum());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        proposalnum();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy avoids leaving a popup window attached to a destroyed
        // activity.
        if (mSucessPop != null && mSucessPop.isShowing()) {
            mSucessPop.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leaving_message;
    }

    @Override
    public String setTitleText() {
        return "请留言";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showMore() {
        // Unlike the other two screens this returns true; the "more" text is the entry point to
        // the history list through moretextListener.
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
    public boolean showBack() {
        return true;
    }
}
