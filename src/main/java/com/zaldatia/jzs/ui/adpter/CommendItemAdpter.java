/*
 * Binds comment rows: avatar, nickname, time, praise count, content and like state. Tapping the
 * like area flips the state and count on screen and writes them back to the item before posting a
 * like request for that comment. The rating bar is hidden in these rows, and the delete button's
 * clicks go to the adapter's child click listener.
 */
package com.zaldatia.jzs.ui.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.CommendBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CommendItemAdpter extends BaseQuickAdapter<CommendBean.ListBean, BaseViewHolder> {
    public CommendItemAdpter(int layoutResId, List<CommendBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * 帖子点赞
     **/
    private void PostClick(String ids) {
        OkHttpUtils
                .post()
                .url("https://music-app.example/card/commentClick")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("com_id", ids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("帖子点赞" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("帖子点赞" + response);
                    }
                });

    }

    @Override
    protected void convert(BaseViewHolder helper, CommendBean.ListBean item) {


        GlideUtil.ShowCircleImg(mContext, item.getFace(), (ImageView) helper.getView(R.id.commend_item_face));
        // setGone shows tv_delete only when sta is 1 and removes it from the layout otherwise.
        // setVisible hides the rating bar but keeps its space.
        helper.setVisible(R.id.commend_item_linear, true).setVisible(R.id.commend_item_ratingbar, false).setGone(R.id.tv_delete, item.getSta()==1).addOnClickListener(R.id.tv_delete);
        helper.setText(R.id.commend_item_nickname, item.getNickname());
        helper.setText(R.id.commend_item_from_time, item.getFrom_time());
        helper.setText(R.id.commend_item_praise_number, item.getPraise_number() + "");
        helper.setText(R.id.commend_item_content, item.getContent());
        // A status of 1 marks a comment the user has already liked. Any other value shows it as
        // not liked.
        helper.getView(R.id.commend_item_linear).setSelected(item.getStatus() == 1);//是否选中点赞

        // Set again on every bind, replacing the listener left over from the item this holder
        // showed before.
        helper.getView(R.id.commend_item_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout mLinearLayout = (LinearLayout) v;
                // Relies on the layout order: child 1 of the like area must be the count TextView.
                TextView mTextView = (TextView) mLinearLayout.getChildAt(1);
                String praiseCount = mTextView.getText().toString();//取出赞的数值

                // If the stored uid equals the comment author's uid, only a toast is shown:
                // nothing changes and no request is sent.
                if (PreferencesUtil.getString("uid").equals(item.getFrom_uid())) {
                    NToast.shortToast(mContext, "不能给自己点赞");
                } else {
                    // Flips the like state against the displayed count: "5" not liked becomes "6"
                    // liked, and "6" liked becomes "5". Integer.valueOf throws if the text is not
                    // a number.
                    if (!v.isSelected()) {
                        v.setSelected(true);
                        mTextView.setText((Integer.valueOf(praiseCount) + 1) + "");
                    } else {
                        v.setSelected(false);
                        mTextView.setText((Integer.valueOf(praiseCount) - 1) + "");
                    }
                    // Writing the new state back to the item keeps it after the row is recycled
                    // and bound again.
                    item.setStatus(v.isSelected() ? 1 : 0);
                    item.setPraise_number(Integer.valueOf(mTextView.getText().toString()));

                    PostClick(item.getComment_id() + "");
                }


            }


        });
    }


}
