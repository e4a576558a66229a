/*
 * Hosts a CommentFragment in comment_layout for the id and type given to launch, and posts new
 * comments entered in CommentDialogFragment. A successful post builds the new comment locally,
 * hands it to the fragment and broadcasts an incremented count. This activity's own receiver also
 * picks up that count to update the label. The receiver is registered in initDate and removed in
 * onDestroy.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BaseCommendBean;
import com.zaldatia.jzs.bean.CommentResultBean;
import com.zaldatia.jzs.ui.fragement.detail.CommentFragment;
import com.zaldatia.jzs.ui.fragement.dialog.CommentDialogFragment;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Hosts CommentFragment for the "id" extra and posts new comments against it as perform_id. The
 * count label is kept in step through the "com.zaldatia.jzs.commmentCount" broadcast.
 */
public class CommtentActivity extends BaseActivity implements CommentDialogFragment.CommentListener {
    private LinearLayout mLineBottom;
    private TextView mCardContent;
    private LinearLayout journalismCommentLinear;
    private TextView journalismCommentNumber;
    private String perform_id;
    private CommentFragment commentFragment;

    /**
     * Starts this screen with the target id and a type; initDate passes the type to
     * CommentFragment and falls back to 1 if it is absent.
     */
    public static void launch(Activity mActivity, String id, int type) {
        Intent intent = new Intent(mActivity, CommtentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initDate() {
        super.initDate();
        // perform_id keeps the id for callComment, which sends it with every new comment.
        perform_id = getIntent().getStringExtra("id");
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        commentFragment = CommentFragment.newInstance(getIntent().getStringExtra("id"), getIntent().getIntExtra("type", 1), null);
        mFragmentTransaction.replace(R.id.comment_layout, commentFragment).commit();
        IntentFilter filter = new IntentFilter();
        // Listening for the count broadcast keeps the label in step with any sender, including
        // this activity after its own post.
        filter.addAction("com.zaldatia.jzs.commmentCount");
        registerReceiver(mReceiver, filter);


    }

    /**
     * Last count received by broadcast: 0 until one arrives or when it is empty. callComment
     * announces conut + 1.
     */
    private int conut;
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG, "收到的Action是：" + intent.getAction());
            if (intent.getAction().equals("com.zaldatia.jzs.commmentCount")) {
                // An empty or missing count gives 0 and a blank label, while "5" gives 5 and shows
                // "5".
                conut = TextUtils.isEmpty(intent.getStringExtra("count")) ? 0 : Integer.valueOf(intent.getStringExtra("count"));
                journalismCommentNumber.setText(TextUtils.isEmpty(intent.getStringExtra("count")) ? "" : intent.getStringExtra("count"));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initDate.
        unregisterReceiver(mReceiver);
        super.onDestroy();

    }

    @Override
    protected void initFindViewById() {
        mLineBottom = (LinearLayout) findViewById(R.id.lineBottom);
        mCardContent = (TextView) findViewById(R.id.card_content);
        journalismCommentLinear = (LinearLayout) findViewById(R.id.journalismCommentLinear);
        journalismCommentNumber = (TextView) findViewById(R.id.journalismCommentNumber);

        // Only the lineBottom container opens the comment dialog; the other views found here get
        // no click listener.
        mLineBottom.setOnClickListener(view -> {
            CommentDialogFragment mCommentDialogFragment = new CommentDialogFragment(mActivity);
            mCommentDialogFragment.setCommentListener(CommtentActivity.this);
            mCommentDialogFragment.show();

        });

    }

    @Override
    public void callComment(float mRatingBar, String string) {
        // Sends perform_id, the stored uid, the message and the rating as a string, e.g. 3.0
        // becomes "3.0".
        OkHttpUtils.post().url("https://app.example/api/video/videoDetailsMessage").addParams("perform_id", perform_id)
                .addParams("uid", PreferencesUtil.getString("uid")).addParams("message", string)
                .addParams("grade", mRatingBar + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is logged and shown as a short toast, and no comment is added.
                LogUtil.e(TAG, "评论失败：" + e.getMessage());
                Toast.makeText(mActivity, "评论失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int id) {
                CommentResultBean fromJson = JSON.parseObject(s, CommentResultBean.class);
                // Only code 1 counts as success; any other code leaves the fragment and the count
                // untouched.
                if (fromJson.getCode() == 1) {
                    BaseCommendBean.MessBean mMessBean = new BaseCommendBean.MessBean();
                    mMessBean.setFace(PreferencesUtil.getString("head"));
                    mMessBean.setGrade(fromJson.getData().getGrade());
                    mMessBean.setM_time(fromJson.getData().getM_time());
                    mMessBean.setId(fromJson.getData().getMess_id());
                    mMessBean.setMessage(fromJson.getData().getMessage());
                    mMessBean.setNickname(PreferencesUtil.getString("Name"));
                    mMessBean.setStatus(fromJson.getData().getStatus());
                    mMessBean.setUid(PreferencesUtil.getString("uid"));
                    // The fragment receives the locally built comment instead of reloading from
                    // the server.
                    commentFragment.commentResult(mMessBean);
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.zaldatia.jzs.commmentCount");
                    // Example: conut is 5, so "6" is broadcast; the receiver above then sets conut
                    // to 6 and the label to "6".
                    mIntent.putExtra("count", String.valueOf(conut + 1));
                    mActivity.sendBroadcast(mIntent);

                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_commtent;
    }

    @Override
    public String setTitleText() {
        return "评论";
    }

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


}
