/*
 * Shows one song's demonstration video and details from an OrginalSongDetailBean passed in the
 * fragment arguments, lets the user like or unlike it, and drives the shared video player through
 * the fragment lifecycle. initView finds the views, reads the bean and starts a home-key watcher.
 * initData fills the views once, and Refresh fills them again unconditionally. The like button
 * updates its label at once and posts to the server. onStart and onStop use the flag set by the
 * home-key listener to choose between suspending and releasing the shared player.
 */
package com.zaldatia.jzs.ui.fragement.original;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BasePagerFragment;
import com.zaldatia.jzs.base.HomeKeyWatcher;
import com.zaldatia.jzs.bean.OrginalSongDetailBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.view.play.NiceVideoPlayer;
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager;
import com.zaldatia.jzs.view.play.TxVideoPlayerController;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 演示 Frgament
 */

public class DemonstrationFragment extends BasePagerFragment implements View.OnClickListener {
    // 播放控件
    private NiceVideoPlayer mOrginalsongDemonstrationVideo;

    // 视频名字
    private TextView mOrginalsongDemonstrationName;

    // 点赞
    private LinearLayout mOrginalsongDemonstrationLiner;

    // 点赞数
    private TextView mOrginalsongPraiseTv;

    // 播放量
    private TextView mOrginalsongDemonstrationLook;

    // 作词
    private TextView mOrginalsongDemonstrationLyricist;

    // 作曲
    private TextView mOrginalsongDemonstrationComposer;

    // 歌手
    private TextView mOrginalsongDemonstrationSinger;

    // 歌手简介
    private TextView mOrginalsongDemonstrationSingerIntroduction;

    // 数据
    private OrginalSongDetailBean mSongDetailBean;
    /**
     * Guards initData so the views are filled only on its first call for this instance; Refresh
     * does not check or change it.
     */
    private boolean isfrist = true;
    private HomeKeyWatcher mHomeKeyWatcher;
    /**
     * Set only by the home-key listener and cleared in initView and onStart, so in onStop it is
     * true only if Home was pressed since the last start.
     */
    private boolean pressedHome;

    @Override
    protected void setListener() {
        // Uses a view found in initView, so initView must run first or this throws a
        // NullPointerException.
        mOrginalsongDemonstrationLiner.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        mOrginalsongDemonstrationVideo = view.findViewById(R.id.orginalsong_demonstration_video);
        mOrginalsongDemonstrationName = view.findViewById(R.id.orginalsong_demonstration_name);
        mOrginalsongDemonstrationLiner = view.findViewById(R.id.orginalsong_demonstration_liner);
        mOrginalsongPraiseTv = view.findViewById(R.id.orginalsong_praise_tv);
        mOrginalsongDemonstrationLook = view.findViewById(R.id.orginalsong_demonstration_look);
        mOrginalsongDemonstrationLyricist = view.findViewById(R.id.orginalsong_demonstration_lyricist);
        mOrginalsongDemonstrationComposer = view.findViewById(R.id.orginalsong_demonstration_composer);
        mOrginalsongDemonstrationSinger = view.findViewById(R.id.orginalsong_demonstration_singer);
        mOrginalsongDemonstrationSingerIntroduction = view.findViewById(R.id.orginalsong_demonstration_singer_introduction);
        // The argument must hold the bean under this key. Every fill and the like request
        // dereference it without a null check.
        mSongDetailBean = (OrginalSongDetailBean) getArguments().getSerializable("OrginalSongDetailBean");
        LogUtil.e("onCreateViewDemonstrationFragment");
        mHomeKeyWatcher = new HomeKeyWatcher(getActivity());
        mHomeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }
        });
        // Cleared after the listener is registered, so only a later Home press sets it.
        pressedHome = false;
        mHomeKeyWatcher.startWatch();
    }

    @Override
    public void initData() {
        if (isfrist) {
            mOrginalsongDemonstrationVideo.setAliyunVidSts(String.valueOf(mSongDetailBean.getList().getVideo()));
            // A new controller is built on each fill, tied to this song's id. Glide loads the
            // cover into that controller's image view before the controller is attached to the
            // player.
            TxVideoPlayerController controller = new TxVideoPlayerController(mActivity, mSongDetailBean.getList().getOriginal_id());
            Glide.with(mActivity).load(mSongDetailBean.getList().getCover()).into(controller.imageView());
            mOrginalsongDemonstrationVideo.setController(controller);
            mOrginalsongDemonstrationName.setText(mSongDetailBean.getList().getOriginal_name());
            // The count is shown as bare digits because onClick parses this label back into an
            // integer.
            mOrginalsongPraiseTv.setText("" + mSongDetailBean.getList().getPraise());
            mOrginalsongDemonstrationLook.setText("" + mSongDetailBean.getList().getLook());
            // Each label puts the value into a format string from resources instead of joining
            // text in code.
            mOrginalsongDemonstrationLyricist.setText(String.format(getResources().getString(R.string.lyricist), mSongDetailBean.getList().getLyricist()));
            mOrginalsongDemonstrationComposer.setText(String.format(getResources().getString(R.string.composer), mSongDetailBean.getList().getComposer()));
            mOrginalsongDemonstrationSinger.setText(String.format(getResources().getString(R.string.singer), mSongDetailBean.getList().getSinger()));
            mOrginalsongDemonstrationSingerIntroduction.setText(mSongDetailBean.getList().getSinger_introduction());
            // Selected means the server reported this user has already liked the song (code 1);
            // onClick reads this state to decide whether to add or subtract.
            mOrginalsongDemonstrationLiner.setSelected(mSongDetailBean.getIsPraise().getCode() == 1);
            isfrist = false;
        }

    }

    @Override
    public void Refresh() {
        super.Refresh();
        // Repeats the initData fill from the bean already held, without rereading the arguments,
        // so it only shows data that was changed on that bean.
        mOrginalsongDemonstrationVideo.setAliyunVidSts(String.valueOf(mSongDetailBean.getList().getVideo()));
        TxVideoPlayerController controller = new TxVideoPlayerController(mActivity, mSongDetailBean.getList().getOriginal_id());
        Glide.with(mActivity).load(mSongDetailBean.getList().getCover()).into(controller.imageView());
        mOrginalsongDemonstrationVideo.setController(controller);
        mOrginalsongDemonstrationName.setText(mSongDetailBean.getList().getOriginal_name());
        mOrginalsongPraiseTv.setText("" + mSongDetailBean.getList().getPraise());
        mOrginalsongDemonstrationLook.setText("" + mSongDetailBean.getList().getLook());
        mOrginalsongDemonstrationLyricist.setText(String.format(getResources().getString(R.string.lyricist), mSongDetailBean.getList().getLyricist()));
        mOrginalsongDemonstrationComposer.setText(String.format(getResources().getString(R.string.composer), mSongDetailBean.getList().getComposer()));
        mOrginalsongDemonstrationSinger.setText(String.format(getResources().getString(R.string.singer), mSongDetailBean.getList().getSinger()));
        mOrginalsongDemonstrationSingerIntroduction.setText(mSongDetailBean.getList().getSinger_introduction());
        mOrginalsongDemonstrationLiner.setSelected(mSongDetailBean.getIsPraise().getCode() == 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Only hiding pauses the shared player; becoming visible again does not resume it
            // here.
            NiceVideoPlayerManager.instance().pause();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragement_orginalsong_demonstration;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.orginalsong_demonstration_liner:
                // The count and the selected state are toggled at once, before the request
                // returns. The same request is sent both to like and to unlike, and only a
                // failed request changes the label back.
                if (!view.isSelected()) {
                    // Parses the shown count and adds one, e.g. 12 becomes 13. A label that is not
                    // plain digits makes Integer.valueOf throw.
                    mOrginalsongPraiseTv.setText((Integer.valueOf(mOrginalsongPraiseTv.getText().toString()) + 1) + "");
                    view.setSelected(true);
                } else {
                    mOrginalsongPraiseTv.setText((Integer.valueOf(mOrginalsongPraiseTv.getText().toString()) - 1) + "");
                    view.setSelected(false);
                }
                // Sent after the label has changed, so the error handler undoes whatever state the
                // button is in when the reply fails.
                DianZan(String.valueOf(mSongDetailBean.getList().getOriginal_id()));
                break;
        }
    }


    /**
     * 点赞
     */
    private void DianZan(String oid) {
        // The user id comes from stored preferences. Replies are only logged; a failure also
        // restores the previous count and selected state.
        OkHttpUtils
                .post()//选择请求方式post
                .url("https://api.example/original/praise")//请求路径request的url
                .addParams("uid", PreferencesUtil.getString("uid"))//设置键值对,有几个传几个
                .addParams("oid", oid)//设置键值对,有几个传几个
                .build()//创建一个okhttp
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("点赞" + e.getMessage());
                        boolean selected = mOrginalsongDemonstrationLiner.isSelected();
                        // Reverts from the current state, e.g. a like that moved 12 to 13 and
                        // selected the button becomes 12 and unselected. An unlike that fails adds
                        // the one back.
                        mOrginalsongPraiseTv.setText((Integer.valueOf(mOrginalsongPraiseTv.getText().toString()) + (selected ? -1 : 1)) + "");
                        mOrginalsongDemonstrationLiner.setSelected(!selected);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("点赞" + response);
                    }
                });
    }

    @Override
    public void onStart() {
        // The watch restarts and the flag is cleared before the player resumes, so a Home press
        // during the last stop does not carry over.
        mHomeKeyWatcher.startWatch();
        pressedHome = false;
        super.onStart();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onStop() {
        // After Home, the player is only suspended so onStart can resume it. Any other stop, such
        // as leaving the screen, releases it.
        if (pressedHome) {
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        } else {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onStop();
        // Stopped after super.onStop; onStart starts it again.
        mHomeKeyWatcher.stopWatch();
    }
}
