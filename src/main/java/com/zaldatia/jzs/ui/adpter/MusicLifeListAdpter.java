/*
 * Binds posts in the music life feed. Each row shows the author's details, counters, a like toggle
 * and its cover images. Tapping like flips the state and count on screen, stores them in the item
 * and posts a like request for the post. The comma-separated cover becomes either one image or a
 * two-column grid, and tapping any image opens ViewPageImageActivity with every URL of that post,
 * the tapped index and the post text.
 */
package com.zaldatia.jzs.ui.adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.MusicLifeListBean;
import com.zaldatia.jzs.ui.activity.ViewPageImageActivity;
import com.zaldatia.jzs.utils.CustomGridLayoutManager;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MusicLifeListAdpter extends BaseQuickAdapter<MusicLifeListBean.ListBean, BaseViewHolder> {
    public MusicLifeListAdpter(int layoutResId, List<MusicLifeListBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * 点赞
     **/
    private void PostClick(String cardId) {
        OkHttpUtils
                .post()
                .url("https://music-app.example/card/cardClick")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("cid", cardId) //id为帖子id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("帖子点赞" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("帖子点赞" + response);
                        CodeBean postClickBean = JSON.parseObject(response, CodeBean.class);

                    }
                });
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicLifeListBean.ListBean item) {
        GlideUtil.ShowCircleImg(mContext, item.getFace(), (ImageView) helper.getView(R.id.musical_life_item_face));
        helper.setText(R.id.musical_life_item_nickname, item.getNickname());
        helper.setText(R.id.musical_life_item_regtime, item.getRegtime());
        helper.setText(R.id.musical_life_item_card_place, item.getPlace());
        helper.setText(R.id.musical_life_item_card_content, item.getCard_content());
        helper.setText(R.id.musical_life_item_praise, item.getPraise());
        helper.setText(R.id.musical_life_item_comment_number, item.getComment_number());
        helper.setText(R.id.musical_life_item_share_number, item.getShare_number());


        helper.getView(R.id.music_life_item_zan).setSelected(item.getStatus() == 1);//是否选中点赞

        TextView delete = helper.getView(R.id.music_life_item_delete);
        // An isDel of 0 hides the delete button. Any other value shows it.
        delete.setVisibility(item.getIsDel() == 0 ? View.GONE : View.VISIBLE);

        helper.addOnClickListener(R.id.music_life_item_delete)
                .addOnClickListener(R.id.music_life_item_zan)
                .addOnClickListener(R.id.music_life_item_fenxiang);
        helper.setOnClickListener(R.id.music_life_item_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout mLinearLayout = (LinearLayout) v;
                // Child 1 of the like layout must be the count TextView, the same layout
                // dependency as in the comment rows.
                TextView mTextView = (TextView) mLinearLayout.getChildAt(1);
                String praiseCount = mTextView.getText().toString();//取出赞的数值
                // Example: a count of "12" when not liked shows "13" and the liked state, and
                // tapping again returns it to "12". The text must parse as an integer.
                if (!v.isSelected()) {
                    v.setSelected(true);
                    mTextView.setText((Integer.valueOf(praiseCount) + 1) + "");
                } else {
                    v.setSelected(false);
                    mTextView.setText((Integer.valueOf(praiseCount) - 1) + "");
                }
                item.setStatus(v.isSelected() ? 1 : 0);
                // The count is stored back as text, matching the String the row was bound from.
                item.setPraise(mTextView.getText().toString());

                PostClick(item.getCard_id());
            }

        });


        String cover = item.getCover();
        // "a.jpg,b.jpg" gives two URLs and the grid path. A cover with no comma, including an
        // empty string, gives one element and the single-image path.
        String[] imgList = cover.split(",");


        List<String> images = new ArrayList<>();
        //遍历数据，显示图片
        for (int i = 0; i < imgList.length; i++) {
            LogUtil.i("显示图片是：" + imgList[i]);
            images.add(imgList[i]);
        }

        // With one image, the single ImageView (corner radius 5) is used and the grid is hidden.
        // Tapping it opens the viewer at index 0.
        if (images.size() == 1) {

            ImageView imageView = helper.getView(R.id.musical_life_item_cover);
            RecyclerView recyclerView = helper.getView(R.id.musical_life_item_cover_list);
            imageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            GlideUtil.ShowRoundCornerImg(mContext, images.get(0), (ImageView) helper.getView(R.id.musical_life_item_cover), 5);
            imageView.setOnClickListener(new OnClick(mContext, images, 0, item.getCard_content()));

        } else {
            ImageView imageView = helper.getView(R.id.musical_life_item_cover);
            RecyclerView recyclerView = helper.getView(R.id.musical_life_item_cover_list);
            imageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are made on each bind, so a recycled row never
            // shows the previous post's images.
            MusicLifeCoverAdpter musicLifeCoverAdpter = new MusicLifeCoverAdpter(R.layout.item_music_life_cover, images);
            CustomGridLayoutManager cusLayout = new CustomGridLayoutManager(mContext, 2);
            cusLayout.setScrollEnabled(false);
            cusLayout.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(cusLayout);
            recyclerView.setAdapter(musicLifeCoverAdpter);
            // The grid's own item click supplies the tapped cell's position, which becomes the
            // start index in the viewer.
            musicLifeCoverAdpter.setOnItemClickListener(new RecyclerOnItemClickListener(mContext, images, item.getCard_content()));
        }

    }


    /**
     * Copies the URLs into an array when the listener is built and keeps a fixed start position.
     * The context must be an Activity, because launch receives it cast to one.
     */
    class OnClick implements View.OnClickListener {
        private Context context;
        private String[] imageUrls;
        private int position;
        private String text;

        public OnClick(Context context, List<String> imageUrls, int i, String text) {
            this.context = context;
            this.position = i;
            this.text = text;
            this.imageUrls = new String[imageUrls.size()];
            for (int j = 0; j < imageUrls.size(); j++) {
                this.imageUrls[j] = imageUrls.get(j);
            }
        }

        @Override
        public void onClick(View v) {
            ViewPageImageActivity.launch((Activity) context, imageUrls, position, text);
        }
    }

    /**
     * Like OnClick, but the position is taken at click time from the tapped grid cell.
     */
    class RecyclerOnItemClickListener implements OnItemClickListener {

        private Context context;
        private String[] imageUrls;
        private String text;

        public RecyclerOnItemClickListener(Context context, List<String> imageUrls, String text) {
            this.context = context;
            this.imageUrls = new String[imageUrls.size()];
            this.text = text;
            for (int j = 0; j < imageUrls.size(); j++) {
                this.imageUrls[j] = imageUrls.get(j);
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ViewPageImageActivity.launch((Activity) context, imageUrls, position, text);
        }
    }


}
