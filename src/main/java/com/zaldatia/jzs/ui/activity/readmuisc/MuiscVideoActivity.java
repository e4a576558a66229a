/*
 * Shows the detail screen for one track, whose title and id arrive as intent extras from start().
 * On start it binds PlayService and requests the track details over HTTP. The parsed response
 * fills the text views, sets the collect and praise toggles, and chooses either audio through the
 * service or the embedded video player. Binding and the details request finish in either order, so
 * both onServiceConnected and the response handler can start audio, and each checks that the
 * other's result is present. Collect, praise and share act on the loaded track, and onDestroy
 * quits and unbinds the service.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.MusicVideoBean;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.view.play.NiceVideoPlayer;
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager;
import com.zaldatia.jzs.view.play.TxVideoPlayerController;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MuiscVideoActivity extends BaseActivity implements View.OnClickListener {
    private Bundle mBundle;
    /**
     * Records which way the last collect toggle went, so the collection response handler can pick
     * the matching success or failure toast.
     */
    boolean isCollection = false;

    /**
     * UI
     */
    private NiceVideoPlayer mReadMusicDetailVideo;
    private TextView mReadMusicDetailVideoName;
    private LinearLayout mReadMusicDetailVideoLiner;
    private TextView mOrginalsongPraiseTv;
    private TextView mReadMusicDetailVideoLyricist;
    private TextView mReadMusicDetailVideoComposer;
    private TextView mReadMusicDetailVideoSinger;
    private TextView mReadMusicDetailVideoSingerIntroduction;
    private ImageView mIvPlayBarPlay;

    /**
     * 服务
     */
    private PlayService mPlayService;
    private ServiceConnection mPlayServiceConnection;
    private Boolean playStarted = false;
    private Boolean playIconSelected = false;
    /**
     * Stays null until the details response is parsed; sharing and onServiceConnected check for
     * null before using it.
     */
    private MusicVideoBean musicVideoBean;
    /**
     * Read from the extras in initDate and sent as the track parameter in the details, collection
     * and praise requests.
     */
    private String track_id;


    /**
     * The name extra becomes the screen title through setTitleText, and the track_id extra keys
     * every request made by this screen.
     */
    public static void start(Context context, String name, String track_id) {
        Intent intent = new Intent(context, MuiscVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("track_id", track_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .addTag(TAG)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_read_music_detail_video;
    }


    @Override
    protected void initFindViewById() {
        // Binding is asynchronous, so mPlayService stays null until onServiceConnected runs, which
        // may be after the details response arrives.
        bindService();

        mReadMusicDetailVideo = (NiceVideoPlayer) findViewById(R.id.read_music_detail_video);
        mReadMusicDetailVideoName = (TextView) findViewById(R.id.read_music_detail_video_name);
        mReadMusicDetailVideoLiner = (LinearLayout) findViewById(R.id.read_music_detail_video_liner);
        mOrginalsongPraiseTv = (TextView) findViewById(R.id.read_music_detail_praise_tv);
        mReadMusicDetailVideoLyricist = (TextView) findViewById(R.id.read_music_detail_video_lyricist);
        mReadMusicDetailVideoComposer = (TextView) findViewById(R.id.read_music_detail_video_composer);
        mReadMusicDetailVideoSinger = (TextView) findViewById(R.id.read_music_detail_video_singer);
        mReadMusicDetailVideoSingerIntroduction = (TextView) findViewById(R.id.read_music_detail_video_singer_introduction);
        mIvPlayBarPlay = (ImageView) findViewById(R.id.iv_play_bar_play_iv);
    }

    private void bindService() {
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE creates the service if it is not running. The connection is kept in a
        // field so onDestroy can unbind it.
        this.bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mIvPlayBarPlay.setOnClickListener(this);
        mReadMusicDetailVideoLiner.setOnClickListener(this);
    }

    @Override
    protected void initDate() {
        super.initDate();
        // mBundle is only assigned inside setTitleText, so this relies on the title having been
        // requested before initDate runs.
        track_id = mBundle.getString("track_id");
        OkHttpUtils
                .get()
                .url("https://api.backend.example/track/trackDetails")
                .addParams("tid", track_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("详情" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("详情" + response);
                        musicVideoBean = JSON.parseObject(response, MusicVideoBean.class);
                        // Type 1 is audio, which hides the video player, shows the play icon and
                        // plays at once if the service is already bound. Type 2 is video. Any
                        // other value takes neither branch and leaves both views as the layout set
                        // them.
                        if (musicVideoBean.getList().getTrack_sing_type() == 1) {
                            mReadMusicDetailVideo.setVisibility(View.GONE);
                            mIvPlayBarPlay.setVisibility(View.VISIBLE);
                            LogUtil.e("播放路径音频是：" + musicVideoBean.getList().getTrack_sing());
                            // If binding has not finished yet, onServiceConnected starts this same
                            // path once the service arrives.
                            if (mPlayService != null) {
                                mPlayService.play(musicVideoBean.getList().getTrack_sing());
                            }
                        } else if (musicVideoBean.getList().getTrack_sing_type() == 2) {
                            mReadMusicDetailVideo.setVisibility(View.VISIBLE);
                            mIvPlayBarPlay.setVisibility(View.GONE);
                            mReadMusicDetailVideo.setAliyunVidSts(musicVideoBean.getList().getTrack_sing());//视频ID
                            // The controller receives the whole bean, and its image view gets the
                            // cover loaded by Glide before it is attached to the player.
                            TxVideoPlayerController controller = new TxVideoPlayerController(mActivity, musicVideoBean);
                            Glide.with(mActivity).load(musicVideoBean.getList().getCover()).into(controller.imageView());
                            mReadMusicDetailVideo.setController(controller);
                        }
                        mReadMusicDetailVideoName.setText(musicVideoBean.getList().getTrack_name());
                        // The count is stored as plain digits, for example 12 becomes "12",
                        // because the praise click handler parses this text back to an int.
                        mOrginalsongPraiseTv.setText(musicVideoBean.getList().getPraise() + "");
                        mReadMusicDetailVideoLyricist.setText(String.format(getResources().getString(R.string.lyricist), musicVideoBean.getList().getTrack_lyricist()));
                        mReadMusicDetailVideoComposer.setText(String.format(getResources().getString(R.string.composer), musicVideoBean.getList().getTrack_composer()));
                        mReadMusicDetailVideoSinger.setText(String.format(getResources().getString(R.string.singer), musicVideoBean.getList().getTrack_singer()));
                        mReadMusicDetailVideoSingerIntroduction.setText(musicVideoBean.getList().getTrack_singer_Intro());

                        // The server reports state as code 1 for collected or praised; any other
                        // code leaves the toggle unselected.
                        mBaseActivityShou.setSelected(musicVideoBean.getIsCollect().getCode() == 1 ? true : false);
                        mReadMusicDetailVideoLiner.setSelected(musicVideoBean.getIsPraise().getCode() == 1 ? true : false);


                    }
                });


    }


    @Override
    public String setTitleText() {
        // Besides giving the title, this caches the intent extras that initDate later reads
        // track_id from.
        mBundle = getIntent().getExtras();
        return mBundle.getString("name");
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
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return true;
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Sharing does nothing until the details have loaded, because the link, name, cover and
        // intro all come from the bean.
        if (musicVideoBean == null) {
            return;
        }
        UMImage imagelocal = new UMImage(mActivity, musicVideoBean.getList().getCover());
        ShareMannager.getInstance(mActivity).ShareUMWeb(musicVideoBean.getShare(),
                musicVideoBean.getList().getTrack_name(), imagelocal, musicVideoBean.getList().getTrack_singer_Intro());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish its share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
        // The icon flips at once, before the server replies. The same request is sent in both
        // branches, and only isCollection tells the response handler whether this was a collect or
        // an uncollect.
        if (mBaseActivityShou.isSelected()) {
            mBaseActivityShou.setSelected(false);
            PostoCollection(track_id);
            isCollection = false;
        } else {
            mBaseActivityShou.setSelected(true);
            PostoCollection(track_id);
            isCollection = true;
        }
    }

    private void PostoCollection(String track_id) {
        OkHttpUtils
                .post()
                .url("https://api.backend.example/track/collection")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", track_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("收藏" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("收藏" + response);
                        CodeBean collectCodeBean = JSON.parseObject(response, CodeBean.class);
                        // isCollection is read when the response arrives, so after two quick taps
                        // both responses use the later value.
                        if (isCollection) {
                            if (collectCodeBean.getCode() == 1) {
                                NToast.shortToast(mActivity, "收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "收藏失败");
                            }
                        } else {
                            if (collectCodeBean.getCode() == 1) {
                                NToast.shortToast(mActivity, "取消收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "取消收藏失败");
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play_bar_play_iv) {
            // playIconSelected only drives the icon's selected state. playStarted records whether
            // start() has been called once. The first tap starts playback and every later tap goes
            // through playPause().
            if (playIconSelected == false) {
                v.setSelected(true);
                playIconSelected = true;
            } else {
                v.setSelected(false);
                playIconSelected = false;
            }
            if (playStarted == false) {
                // If the service is not bound yet, the tap returns after the icon has already
                // flipped and before playStarted is set. The next tap then tries start() again,
                // while the icon state has moved on.
                if (mPlayService == null) {
                    return;
                }
                mPlayService.start();
                playStarted = true;
            } else {
                if (mPlayService == null) {
                    return;
                }
                mPlayService.playPause();
            }
        } else if (v.getId() == R.id.read_music_detail_video_liner) {
            // The shown count changes right away: from "12", a first tap shows "13" and selects
            // the view, and a second tap shows "12" again. Both directions send the same praise
            // request.
            if (v.isSelected() == false) {
                mOrginalsongPraiseTv.setText((Integer.valueOf(mOrginalsongPraiseTv.getText().toString())+1)+"");
                v.setSelected(true);
            } else {
                mOrginalsongPraiseTv.setText((Integer.valueOf(mOrginalsongPraiseTv.getText().toString())-1)+"");
                v.setSelected(false);
            }
            DianZan(track_id);
        }
    }

    /**
     * Only logs the reply, so the count and selection shown on screen are never corrected from the
     * server's answer or on error.
     */
    private void DianZan(String track_id) {
        OkHttpUtils
                .post()
                .url("https://api.backend.example/track/praise")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("tid", track_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("点赞" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("点赞" + response);
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // 监视屏幕旋转，切换ImmersionBar
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mImmersionBar.reset().barColor(R.color.white).navigationBarColor(R.color.black).init();
        } else {
            mImmersionBar.getTag(TAG).init();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases whatever player the shared manager is tracking each time the screen stops being
        // visible, not only when it is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the manager reports that it handled back, the activity stays open. Otherwise normal
        // back handling runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayService != null) {
            // The service is told to quit before unbinding, so audio does not go on after this
            // screen is gone.
            mPlayService.quit();
        }

        if (mPlayServiceConnection != null) {
            unbindService(mPlayServiceConnection);
        }
    }

    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService.PlayBinder binder = (PlayService.PlayBinder) service; // 播放Binder
            mPlayService = binder.getService();
            // Covers the case where the details response arrived before binding finished, when the
            // response handler skipped playback because mPlayService was still null.
            if (musicVideoBean != null && musicVideoBean.getList().getTrack_sing_type() == 1) {
                mPlayService.play(musicVideoBean.getList().getTrack_sing());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
