/*
 * Shows a feedback form, a badge on the liuyan_huifu view, and notice text loaded from the server.
 * The badge number comes from proposalnum, which is requested in initDate, on every onResume,
 * whenever the fragment becomes visible to the user, and whenever an event arrives on the
 * shuaxinXiaoXi bus channel; each response overwrites the previous number. Submitting checks the
 * content and phone fields in onClick and then posts them, together with the QQ field and the
 * stored uid, in PostLeavingMessage. On a success code, ToastPop shows a popup.
 */
package com.zaldatia.jzs.ui.fragement.main;

import android.annotation.SuppressLint;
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
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.LeavingContenBean;
import com.zaldatia.jzs.bean.ProposalNumBean;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.main.LeavingHistoricalListActivity;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import okhttp3.Call;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class LiuyanFragement extends BaseFragment implements View.OnClickListener{
    /**
     * 内容：
     */
    private EditText mLeavingMessageContent;
    /**
     * QQ号码：
     */
    private EditText mLeavingMessageQq;
    /**
     * 手机号码：
     */
    private EditText mLeavingMessagePhone;
    /**
     * 提交建议
     */
    private Button mLeavingMessageTijiao;
    private NestedScrollView mLeaving;
    /**
     * Stays null until initFindViewById binds it, which is why proposalnum's callback checks it
     * before use.
     */
    private Badge badge;
    /**
     * Kept as a field because onDestroy must pass this same instance back when unregistering from
     * the bus.
     */
    Flowable<Integer> flowable;
    private TextView leaving_content;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }
    /**
     * The Disposable returned by subscribe is not kept, so the unregister in onDestroy is the only
     * teardown done here.
     */
    @SuppressLint("CheckResult")
    private void RxListener() {
        flowable = RxFlowableBus.getInstance().register("shuaxinXiaoXi");
        flowable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer pdfBean) throws Exception {
                // The emitted Integer is ignored, and any event on the channel simply triggers a
                // fresh count request.
                proposalnum();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same channel name as RxListener together with the stored flowable.
        RxFlowableBus.getInstance().unregister("shuaxinXiaoXi",flowable);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the count every time the fragment becomes visible. If this happens before the
        // badge exists, the response is dropped by the badge null check.
        if (isVisibleToUser){
            proposalnum();
        }
    }

    //实例化控件
    @Override
    protected void initFindViewById(View inflate) {
        RxListener();

        TextView liuyan_huifu = inflate.findViewById(R.id.liuyan_huifu);
        // The badge is offset 0 horizontally and 5 vertically, in dp because the last flag is
        // true.
        badge = new QBadgeView(getActivity()).bindTarget(liuyan_huifu);
        badge.setGravityOffset(0, 5, true);

        mLeaving = (NestedScrollView) inflate.findViewById(R.id.leaving);
        mLeavingMessageContent = (EditText) inflate.findViewById(R.id.leaving_message_content);
        mLeavingMessageQq = (EditText) inflate.findViewById(R.id.leaving_message_qq);
        mLeavingMessagePhone = (EditText) inflate.findViewById(R.id.leaving_message_phone);
        mLeavingMessageTijiao = (Button) inflate.findViewById(R.id.leaving_message_tijiao);
        leaving_content = (TextView) inflate.findViewById(R.id.leaving_content);
        WidgetLimitUtils.setEtFilter(mLeavingMessageContent);

        liuyan_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history list with no extras.
                Intent intent = new Intent(mActivity, LeavingHistoricalListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    //初始化数据
    @Override
    protected void initDate() {
        super.initDate();
        proposalnum();

        // On error nothing is changed, so leaving_content keeps its layout text.
        OkHttpUtils.post().url("https://api.example/feedback/messageNotice").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LeavingContenBean leavingContenBean = JSON.parseObject(response, LeavingContenBean.class);
                StringBuffer sbAppend = new StringBuffer();
                // Item contents are joined with no separator, so items "A" and "B" display as
                // "AB".
                for (LeavingContenBean.ListBean listBean : leavingContenBean.getList()) {
                    sbAppend.append(listBean.getContent());
                }
                leaving_content.setText(sbAppend.toString());
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the submit button is routed to this fragment's onClick, while the liuyan_huifu view
        // has its own listener.
        mLeavingMessageTijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeavingMessageTijiao){
            // Both values are trimmed, so a field holding only spaces counts as empty.
            String content = mLeavingMessageContent.getText().toString().trim();
            String phone = mLeavingMessagePhone.getText().toString().trim();
            // Content is checked before phone, so each tap shows at most one prompt. The QQ field
            // is optional and is sent even when empty.
            if (content.equals("")){
                NToast.shortToast(mActivity,"请输入建议");
            }else if(TextUtils.isEmpty(phone)){
                NToast.shortToast(mActivity,"请输入手机号");
            }else {
                PostLeavingMessage(content,phone);
            }
        }

    }

    private void PostLeavingMessage(String content, String phone) {

        // Sends content, QQ, phone and the uid read from preferences as form parameters.
        OkHttpUtils.post().url("https://api.example/feedback/remain")
                .addParams("content",content)
                .addParams("qq",mLeavingMessageQq.getText().toString().trim())
                .addParams("phone",phone)
                .addParams("id", PreferencesUtil.getString("uid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("建议"+e.getMessage());
                // On failure the form keeps its text, so the user can retry without retyping.
                NToast.shortToast(mActivity,"提交失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("建议"+response);
                CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                // The server's message is shown whatever the code, but only code 1 also opens the
                // success popup. The form fields are not cleared.
                NToast.shortToast(mActivity,codeBean.getMsg());
                if (codeBean.getCode() == 1){
                    ToastPop();
                }

            }
        });
    }

    private void ToastPop() {
        // Inflated with a null parent, so the popup is sized only by the WRAP_CONTENT values given
        // to the PopupWindow.
        View popuView = getActivity().getLayoutInflater().inflate(R.layout.leaving_sucess, null);
        final PopupWindow popWindow = new PopupWindow(popuView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // mLeaving only supplies the window token; the popup is placed with CENTER_VERTICAL
        // gravity and zero offsets.
        popWindow.showAtLocation(mLeaving, Gravity.CENTER_VERTICAL, 0, 0);
        // popWindow is final so this listener can reach it, and this button is the only dismissal
        // wired up here.
        popuView.findViewById(R.id.leaving_wangcheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    private void proposalnum() {
        OkHttpUtils.get().url("https://api.example/v2/proposalNum")
                .addParams("uid",PreferencesUtil.getString("uid")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                // The response's num becomes the badge number; errors are ignored, so the badge
                // keeps its last count.
                ProposalNumBean proposalNumBean = JSON.parseObject(response, ProposalNumBean.class);
                if (badge != null){
                    badge.setBadgeNumber(proposalNumBean.getNum());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls from here, initDate and setUserVisibleHint can overlap, and whichever response
        // arrives last sets the badge.
        proposalnum();
    }

    @Override
    protected int setLayoutId() {
        // The layout must provide every id looked up in initFindViewById, including leaving, which
        // anchors the popup.
        return R.layout.activity_leaving_message;
    }

}
