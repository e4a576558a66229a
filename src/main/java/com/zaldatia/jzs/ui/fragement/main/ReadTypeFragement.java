/*
 * Drives the home screen of the read-music section: initDate calls getData, which fetches the home
 * payload once and fills the banner and the notice list, switching between the content scroll view
 * and the failure view. Banner taps go to toDetail, which opens either a web link or a detail
 * activity chosen by the banner's video type. The keyboard search action and the search button
 * follow the same rule. Empty text opens the search screen, while non-empty text opens the result
 * list for that text, and both clear the field afterwards. The retry button calls initDate again,
 * so a failed load can be repeated.
 */
package com.zaldatia.jzs.ui.fragement.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.ReadMusicBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.original.OriginalSongActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.AccompanimentActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MuiscVideoActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMuiscListActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicSearchActivity;
import com.zaldatia.jzs.ui.adpter.ReadMusicNoticeAdpter;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.utils.AnimationUtil;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReadTypeFragement extends BaseFragment implements View.OnClickListener {
    private RelativeLayout mToolbar;
    private RelativeLayout mTitleBar;
    Banner mReadMusicBannerImg;
    private TextView mGepu;
    private TextView mFandu;
    private TextView mYanchuanggequ;
    private EditText mReadMusicSearchIv;
    private TextView mSearchIv;
    private LinearLayout mReadMusicSearch;
    private TextView mFanchang;
    private TextView mBanzou;
    private RecyclerView mReadMusicNotice;
    /**
     * Built over mNoticeBeans in initFindViewById. getData adds to that list and then notifies
     * this adapter.
     */
    ReadMusicNoticeAdpter mReadMusicNoticeAdpter;
    /**
     * Starts empty, so the notice list shows no rows until the first successful load.
     */
    List<ReadMusicBean.NoticeBean> mNoticeBeans = new ArrayList<>();
    RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * Nothing in this class assigns it, so every search from this screen sends 0 as the type
     * position.
     */
    private int type_position = 0;
    /**
     * Holds the loaded content. Its visibility is always the opposite of mViewFail after a load
     * finishes.
     */
    ScrollView mReadMusicFanScro;

    /**
     * The title bar view is handed to the base class's immersion bar so it sits below the status
     * bar, and keyboard handling through that bar is turned off.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mTitleBar).keyboardEnable(false).init();
    }

    @Override
    protected void initFindViewById(View parent) {
        mTitleBar = (RelativeLayout) parent.findViewById(R.id.toolbar);
        mToolbar = (RelativeLayout) parent.findViewById(R.id.toolbar);
        mReadMusicBannerImg = (Banner) parent.findViewById(R.id.read_music_banner_img);
        mReadMusicSearch = (LinearLayout) parent.findViewById(R.id.read_music_search);
        mGepu = (TextView) parent.findViewById(R.id.gepu);
        mFandu = (TextView) parent.findViewById(R.id.fandu);
        mYanchuanggequ = (TextView) parent.findViewById(R.id.yanchuanggequ);
        mReadMusicSearchIv = (EditText) parent.findViewById(R.id.read_music_search_iv);
        mSearchIv = (TextView) parent.findViewById(R.id.search);
        mFanchang = (TextView) parent.findViewById(R.id.fanchang);
        mBanzou = (TextView) parent.findViewById(R.id.banzou);
        mReadMusicNotice = (RecyclerView) parent.findViewById(R.id.read_music_notice);
        mViewFail = (RelativeLayout) parent.findViewById(R.id.view_fail);
        mRetry = (TextView) parent.findViewById(R.id.retry);
        mReadMusicFanScro = (ScrollView)parent. findViewById(R.id.read_music_fan_scro);

        // The adapter is created before any data arrives, so the RecyclerView is attached with an
        // empty list and later filled by getData.
        mReadMusicNoticeAdpter = new ReadMusicNoticeAdpter(R.layout.item_read_music_notice, mNoticeBeans);
        mReadMusicNotice.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mReadMusicNotice.addItemDecoration(new RecycleViewDivider(mActivity,
                LinearLayoutManager.HORIZONTAL, 5, R.color.linesColor));
        mReadMusicNotice.setAdapter(mReadMusicNoticeAdpter);

    }

    /**
     * Hiding the fragment removes the original-song entry. Showing it again makes the entry
     * visible and attaches a slide-from-right animation, so the entry animates in each time the
     * tab returns.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mYanchuanggequ.setVisibility(View.GONE);
        } else {
            mYanchuanggequ.setVisibility(View.VISIBLE);
            mYanchuanggequ.setAnimation(AnimationUtil.rightmoveToLeft());
        }
    }

    /**
     * Runs the first load without the refresh flag. The retry button reaches the same path through
     * onClick.
     */
    @Override
    protected void initDate() {
        super.initDate();

        getData(false);
    }

    /**
     * Sends a GET with no parameters and passes 600 together with the refresh flag to HttpClient.
     * A parsed ReadMusicBean goes to onSuccess, a parse or server failure goes to onFail, and a
     * network failure goes to onNetworkExce. Both failure paths show the retry view in place of
     * the content.
     */
    private void getData(boolean refresh) {
        HttpClient.GET("https://music-app.example/track/home", null, 600, refresh, new StringCallBack(ReadMusicBean.class,
                new ClassJson<ReadMusicBean>() {
                    @Override
                    public void onSuccess(ReadMusicBean data) {
                        mViewFail.setVisibility(View.GONE);
                        mReadMusicFanScro.setVisibility(View.VISIBLE);
                        // The loader, images and click listener must all be set before start()
                        // below, which begins showing the banner.
                        mReadMusicBannerImg.setImageLoader(new GlideImageLoader());
                        mReadMusicBannerImg.setImages(data.getBanner());
                        // The clicked position indexes the same data.getBanner() list given to
                        // setImages, so each position maps to the banner the user saw.
                        mReadMusicBannerImg.setOnBannerListener(position -> {
                            toDetail(data.getBanner().get(position));
                        });
                        mReadMusicBannerImg.start();
                        // Notices are appended without clearing first, so a second successful call
                        // adds another copy of the payload's notices after the existing rows.
                        mNoticeBeans.addAll(data.getNotice());
                        mReadMusicNoticeAdpter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(Exception e) {
                        mViewFail.setVisibility(View.VISIBLE);
                        mReadMusicFanScro.setVisibility(View.GONE);
                    }
                }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mReadMusicFanScro.setVisibility(View.GONE);
            }
        });

    }

    /**
     * A link_type of 1 opens bean.getLink() as a web page. Any other link_type uses video_type 1
     * to 4 to pick the activity, passing a fixed title as "name" and the link as "track_id". Other
     * video_type values start nothing. For example, link_type 0 with video_type 3 starts
     * MuiscVideoActivity with track_id set to the banner's link.
     */
    final void toDetail(BannerBean bean) {
        if (bean.getLink_type() == 1) {
            UtilBox.openWeb(mActivity, bean.getLink());
        } else {
            if (bean.getVideo_type() == 1) {
                Intent in = new Intent(mActivity, MusicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "歌谱");
                bundle.putString("track_id", bean.getLink());
                in.putExtras(bundle);
                startActivity(in);
            } else if (bean.getVideo_type() == 2) {
                Intent in = new Intent(mActivity, ReadMusicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "范读");
                bundle.putString("track_id", bean.getLink());
                in.putExtras(bundle);
                startActivity(in);
            } else if (bean.getVideo_type() == 3) {
                Intent in = new Intent(mActivity, MuiscVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "范唱");
                bundle.putString("track_id", bean.getLink());
                in.putExtras(bundle);
                startActivity(in);
            } else if (bean.getVideo_type() == 4) {
                Intent in = new Intent(mActivity, AccompanimentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "伴奏");
                bundle.putString("track_id", bean.getLink());
                in.putExtras(bundle);
                startActivity(in);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSearchIv.setOnClickListener(this);
        mYanchuanggequ.setOnClickListener(this);
        mReadMusicSearch.setOnClickListener(this);
        mRetry.setOnClickListener(this);

        // Only the keyboard's search action is handled and consumed by returning true. Any other
        // action returns false, so the default editor behaviour still runs.
        mReadMusicSearchIv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = mReadMusicSearchIv.getText().toString();
                    // Empty input opens the search screen with only the type position. Otherwise
                    // the list screen gets the typed text as "name" and the fixed type "1".
                    if (TextUtils.isEmpty(name)) {
                        Intent read = new Intent(mActivity, ReadMusicSearchActivity.class);
                        read.putExtra("type_position", type_position);
                        startActivity(read);
                    } else {
                        Intent read = new Intent(mActivity, ReadMuiscListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type_position", type_position);
                        bundle.putString("type", "1");
                        bundle.putString("name", name);
                        read.putExtras(bundle);
                        startActivity(read);
                    }
                    // The box is cleared after navigating, so it is empty when the user comes
                    // back.
                    mReadMusicSearchIv.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yanchuanggequ:
                startActivity(new Intent(mActivity, OriginalSongActivity.class));
                break;
            // Same branching as the keyboard search action in setListener, so the button and the
            // keyboard give the same result.
            case R.id.search:
                String name = mReadMusicSearchIv.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Intent read = new Intent(mActivity, ReadMusicSearchActivity.class);
                    read.putExtra("type_position", type_position);
                    startActivity(read);
                } else {
                    Intent read = new Intent(mActivity, ReadMuiscListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type_position", type_position);
                    bundle.putString("type", "1");
                    bundle.putString("name", name);
                    read.putExtras(bundle);
                    startActivity(read);
                }
                mReadMusicSearchIv.setText("");
                break;
            case R.id.retry:
                // Repeats the initial load through getData(false).
                initDate();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_read_type;
    }
}
