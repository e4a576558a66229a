/*
 * Plays one video with its details and lets the user praise it, collect it, share it and comment
 * on it. Startup runs as a chain. Once write-storage permission is held, loadDetail reads the
 * title and video id. getCommentCount then fetches the comment total to label the second tab, and
 * only after that does getDate load the video, fill the header views and build the two tabs: an
 * introduction web page and a comment list. Praise and collect change the UI first and undo the
 * change when the request fails or the reply code is not 1. A broadcast with the comment-count
 * action updates both count labels, and a submitted comment is handed straight to the comment
 * fragment.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BaseCommendBean;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.CommentResultBean;
import com.zaldatia.jzs.bean.VocalMusicDetailBean;
import com.zaldatia.jzs.ui.fragement.detail.CommentFragment;
import com.zaldatia.jzs.ui.fragement.detail.WebFragment;
import com.zaldatia.jzs.ui.fragement.dialog.CommentDialogFragment;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.view.play.NiceVideoPlayer;
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager;
import com.zaldatia.jzs.view.play.TxVideoPlayerController;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class OpearDetailActivtiy extends BaseActivity implements View.OnClickListener, CommentDialogFragment.CommentListener {

    private Bundle mBundle;
    private TextView mOpenraVideoName;
    private TextView mCardContent;
    private NiceVideoPlayer mOpenraPlayer;
    private TextView mOpenraVideoIdentity;
    /**
     * 点赞
     */
    private ImageView mOpenraPraiseIv;
    private TextView mOpenraPraiseTv;
    /**
     * 学习过
     */
    private TextView mOpenraLearning;

    /**
     * 推荐指数
     */
    private RatingBar mOpenraRecommend;
    private SlidingTabLayout mVocalClassTablayout;
    private ViewPager mVocalClassViewpager;
    /**
     * These are the two tab labels. Index 0 is set in loadDetail and index 1 in getCommentCount's
     * callbacks, and both are set before getDate passes the array to the tab layout.
     */
    String[] titles = new String[2];
    private LinearLayout mOpenraPraiseLiner;
    /**
     * This stays null until getDate's reply arrives. setShareOnClickListener checks it, so sharing
     * does nothing before then.
     */
    private VocalMusicDetailBean musicDetailBean;
    /**
     * The bottom comment bar. It is hidden at start and shown only while the comment tab at index
     * 1 is selected.
     */
    private LinearLayout lineBottom;
    private String type_title;
    private String video_id;
    private LinearLayout journalismCommentLinear;
    private TextView journalismCommentNumber;
    private TextView commendNumber;

    /**
     * The type string becomes the screen title through setTitleText and, with a fixed suffix, the
     * first tab label. video_id keys every request in this class.
     */
    public static void start(Context mContext, String type, String video_id) {
        Intent intent = new Intent(mContext, OpearDetailActivtiy.class);
        Bundle bundle = new Bundle();
        bundle.putString("type_title", type);
        bundle.putString("video_id", video_id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .addTag(TAG)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_openra_detail;
    }



    @Override
    protected void initFindViewById() {
        mOpenraPlayer = (NiceVideoPlayer) findViewById(R.id.openra_player);
        mOpenraVideoName = (TextView) findViewById(R.id.openra_video_name);
        mOpenraVideoIdentity = (TextView) findViewById(R.id.openra_video_identity);
        mOpenraPraiseIv = (ImageView) findViewById(R.id.openra_praise_iv);
        mOpenraPraiseTv = (TextView) findViewById(R.id.openra_praise_tv);
        mOpenraLearning = (TextView) findViewById(R.id.openra_learning);
        mOpenraRecommend = (RatingBar) findViewById(R.id.openra_recommend);
        mVocalClassTablayout = (SlidingTabLayout) findViewById(R.id.vocal_class_tablayout);
        mVocalClassViewpager = (ViewPager) findViewById(R.id.vocal_class_viewpager);
        mOpenraPraiseLiner = (LinearLayout) findViewById(R.id.openra_praise_liner);

        lineBottom = findViewById(R.id.lineBottom);
        mCardContent = findViewById(R.id.card_content);
        journalismCommentLinear = findViewById(R.id.journalismCommentLinear);
        journalismCommentNumber = findViewById(R.id.journalismCommentNumber);
        commendNumber = findViewById(R.id.commendNumber);
        // Hidden at start because the introduction tab at index 0 is the one shown first.
        lineBottom.setVisibility(View.GONE);

        // The receiver is registered once the count labels exist and is unregistered in onDestroy,
        // so its lifetime matches the activity's.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaldatia.jzs.commmentCount");
        registerReceiver(mReceiver,filter);

        // If the permission is already granted, loading starts at once. Otherwise it waits for
        // onRequestPermissionsResult.
        if(PackageManager.PERMISSION_GRANTED==ContextCompat.checkSelfPermission(mActivity, WRITE_EXTERNAL_STORAGE)){
            loadDetail();
        }else{
            requestPermission();
        }




    }

    /**
     * Reads the title and video id from mBundle and starts loading.
     */
    private void loadDetail() {
        // mBundle is assigned only in setTitleText in this class, so that call must come before
        // loadDetail. type_title is the passed type followed by a fixed suffix.
        if(null != mBundle){
            type_title = mBundle.getString("type_title")+"简介";

        }
        video_id = mBundle.getString("video_id");
        titles[0] =type_title;

        // getDate is started only from getCommentCount's two callbacks, so the tab titles are
        // complete before the tabs are built.
        getCommentCount(video_id);
    }

    /**
     * If the count extra is missing or empty, both labels are set to an empty string.
     */
    BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG,"收到的Action是："+intent.getAction());
            if (intent.getAction().equals("com.zaldatia.jzs.commmentCount")) {

                journalismCommentNumber.setText(TextUtils.isEmpty(intent.getStringExtra("count"))?"":intent.getStringExtra("count"));
                commendNumber.setText(TextUtils.isEmpty(intent.getStringExtra("count"))?"":intent.getStringExtra("count"));

            }

        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Fetches page 1 of comments only to read the total. If this request fails, the comments tab
     * gets the bare label and getDate still runs.
     */
    private void getCommentCount(String video_id) {
        OkHttpUtils.post().url("https://jzs.example/api/video/videoDetailsMess")
                .addParams("vid",video_id)
                .addParams("page","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        titles[1] = "评论";
                        getDate();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseCommendBean baseCommendBean = JSON.parseObject(response, BaseCommendBean.class);
                        // The count is compared as a string. For example, "0" gives the bare label
                        // and "12" gives the label followed by 12.
                        if(baseCommendBean.getCount().equals("0")){
                            titles[1] = "评论";
                        }else{
                            titles[1] = "评论" + baseCommendBean.getCount();
                        }
                        getDate();
                    }
                });

    }

    /**
     * The code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private int STORAGE_REQUEST_CODE = 100;

    /**
     * 申请权限
     */
    private void requestPermission() {
        int permission = ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE);
        // A message dialog comes first. Pressing OK is the only path in this method to the system
        // permission prompt.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.require_permision_msg)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(mActivity,
                                            new String[]{WRITE_EXTERNAL_STORAGE},
                                            STORAGE_REQUEST_CODE);
                                }
                            }).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant restarts loading. A denial leaves the screen without detail data or tabs.
        if (requestCode == STORAGE_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadDetail();
        }
    }

    private void getDate() {

        // Sends the video id, the stored uid and a fixed type of "6". The reply drives the player,
        // the header views and the tabs.
        OkHttpUtils.get().url("https://jzs.example/video/videoDetails")
                .addParams("id",video_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("type","6")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("详情："+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtil.e("详情："+response);
                        musicDetailBean = JSON.parseObject(response, VocalMusicDetailBean.class);

                        LogUtil.e("详情："+musicDetailBean.getList().getVideo());

                        // The controller receives the whole bean, and it gets its title and cover
                        // image before it is attached to the player.
                        TxVideoPlayerController mVideoPlayerController = new TxVideoPlayerController(mActivity,musicDetailBean);
                        mVideoPlayerController.setTitle(musicDetailBean.getList().getVideo_name());
                        Glide.with(mActivity).load(musicDetailBean.getList().getCover()).into(mVideoPlayerController.imageView());
                        // String.valueOf turns the video value into text, so a null value becomes
                        // the string "null".
                        mOpenraPlayer.setAliyunVidSts(((String.valueOf(musicDetailBean.getList().getVideo()))));
                        mOpenraPlayer.setController(mVideoPlayerController);
                        mOpenraVideoIdentity.setText(musicDetailBean.getList().getShort_introduction());
                        mOpenraVideoName.setText(musicDetailBean.getList().getVideo_name());
                        mOpenraPraiseTv.setText(musicDetailBean.getList().getPraise() + "");
                        mOpenraLearning.setText(musicDetailBean.getList().getLearning() + "学过");
                        mOpenraRecommend.setRating(musicDetailBean.getList().getRecommend());
                        // Fragments are appended in tab order: index 0 is the introduction and
                        // index 1 the comment list. callComment casts index 1 to CommentFragment.
                        fragmentList.add(WebFragment.newInstance(type_title,musicDetailBean.getList().getIntroduction(),null));
                        fragmentList.add(CommentFragment.newInstance(video_id,1,null));
                        mVocalClassTablayout.setViewPager(mVocalClassViewpager, titles, OpearDetailActivtiy.this, fragmentList);
                        mVocalClassTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                // Position 1 is the comment tab, and the bottom bar is visible
                                // only there.
                                lineBottom.setVisibility(position==1?View.VISIBLE:View.GONE);
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });
                        // A code of 1 means already praised or already collected. The selected
                        // state drives the praise and collect visuals.
                        mOpenraPraiseLiner.setSelected(musicDetailBean.getIsPraise().getCode() == 1);
                        mBaseActivityShou.setSelected(musicDetailBean.getIsCollect().getCode()==1);
                    }
                });
    }



    ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initDate() {
        super.initDate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape resets the bar to a plain configuration. Portrait restores the configuration
        // saved under TAG through addTag in initImmersionBar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mImmersionBar.reset().barColor(R.color.white)
                    .navigationBarColor(R.color.black)
                    .init();

        } else {
            // 恢复带标签保存的沉浸式配置
            mImmersionBar.getTag(TAG).init();
        }
    }

    /**
     * Holds the collect state the latest tap asked for. It is assigned right after PostoCollection
     * queues its request, and the callback reads it when the reply arrives.
     */
    boolean isCollection = false;


    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
        // Both branches call the same endpoint. The selected state flips before the request, and
        // a failed reply flips it back.
        if(mBaseActivityShou.isSelected()){

            mBaseActivityShou.setSelected(false);
            PostoCollection(video_id);
            isCollection=false;
        }else{
            mBaseActivityShou.setSelected(true);
            PostoCollection(video_id);
            isCollection=true;
        }
    }

    /**
     * For example: the star is selected and the user taps it. It becomes unselected and
     * isCollection is set to false. A reply code other than 1 shows the cancel-failed toast and
     * sets the star back to selected.
     */
    private void PostoCollection(String id) {
        OkHttpUtils.post().url("https://jzs.example/video/collection")
                .addParams("uid",PreferencesUtil.getString("uid"))
                .addParams("id",id)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("收藏"+e.getMessage());
                        // On a network error the star returns to the opposite of the requested
                        // state, which is its state before the tap. No toast is shown.
                        mBaseActivityShou.setSelected(!isCollection);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("收藏"+response);
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                        if(isCollection){
                            if(codeBean.getCode()==1){
                                NToast.shortToast(mActivity,"收藏成功");
                            }else{
                                NToast.shortToast(mActivity,"收藏失败");
                                mBaseActivityShou.setSelected(!isCollection);
                            }
                        }else{
                            if(codeBean.getCode()==1){
                                NToast.shortToast(mActivity,"取消收藏成功");
                            }else{
                                NToast.shortToast(mActivity,"取消收藏失败");
                                mBaseActivityShou.setSelected(!isCollection);
                            }
                        }

                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The praise row goes through onClick to DianZan. The bottom bar, the comment row and the
        // card text all open the comment dialog.
        mOpenraPraiseLiner.setOnClickListener(this);
        lineBottom.setOnClickListener(this);
        journalismCommentLinear.setOnClickListener(this);
        mCardContent.setOnClickListener(this);
    }

    @Override
    public boolean showTitle() {
        return true;
    }



    @Override
    public String setTitleText() {
        // This is the only assignment of mBundle that loadDetail later reads. It relies on the
        // launching intent carrying extras.
        mBundle = getIntent().getExtras();
        return mBundle.getString("type_title");

    }

    @Override
    protected boolean showMoreShou() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.openra_praise_liner:
                // The praise count changes locally before DianZan. The same endpoint serves both
                // directions, and a failed reply reverts the local change.
                if(!v.isSelected()){
                    mOpenraPraiseLiner.setSelected(true);
                    // The label text is parsed with Integer.valueOf. For example, "5" while
                    // unselected becomes selected and "6".
                    mOpenraPraiseTv.setText((Integer.valueOf(mOpenraPraiseTv.getText().toString()))+1+"");
                }else{
                    mOpenraPraiseLiner.setSelected(false);
                    mOpenraPraiseTv.setText((Integer.valueOf(mOpenraPraiseTv.getText().toString()))-1+"");
                }

                DianZan(video_id);
                break;
            case R.id.lineBottom:
            case R.id.journalismCommentLinear:
            case R.id.card_content:
                // On submit, the dialog calls callComment through the listener set here.
                CommentDialogFragment commentDialogFragment = new CommentDialogFragment(mActivity);
                commentDialogFragment.setCommentListener(this);
                commentDialogFragment.show();
                break;

        }
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Sharing waits until getDate has loaded the detail. The share link, name, cover and short
        // introduction all come from that reply.
        if (musicDetailBean == null) {
            return;
        }
        UMImage thumb = new UMImage(mActivity, musicDetailBean.getList().getCover());
        ShareMannager.getInstance(mActivity).ShareUMWeb(musicDetailBean.getShare(),musicDetailBean.getList().getVideo_name(),thumb,musicDetailBean.getList().getShort_introduction());
    }

    /**
     * 将返回结果交给友盟分享处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Passes the result to UMShareAPI so that share flows started by ShareMannager can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released each time the activity stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager handles Back first. If it returns true, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd())
            return;
        super.onBackPressed();
    }

    private void revertPraise() {
        // Undoes the last praise tap. For example, after a tap the row is selected and shows "6";
        // here it becomes unselected and shows 6 - 1 = 5. The reverse case adds 1.
        boolean selected = mOpenraPraiseLiner.isSelected();
        mOpenraPraiseLiner.setSelected(!selected);
        mOpenraPraiseTv.setText((Integer.valueOf(mOpenraPraiseTv.getText().toString()))+(selected?-1:1)+"");
    }

    private void DianZan(String id){
        OkHttpUtils.post().url("https://jzs.example/video/praise")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("点赞"+e.getMessage());
                        revertPraise();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("点赞"+response);
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                        // Any reply code other than 1 undoes the praise tap, just as a network
                        // error does.
                        if(codeBean.getCode()!=1){
                            revertPraise();
                        }
                    }
                });
    }

    @Override
    public void callComment(float rating, String content) {
        // The float rating is sent as text. For example, 4.0f is sent as "4.0".
        OkHttpUtils.post().url("https://jzs.example/api/video/videoDetailsMessage")
                .addParams("vid",video_id)
                .addParams("uid",PreferencesUtil.getString("uid"))
                .addParams("message",content)
                .addParams("grade",rating+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        CommentResultBean commentResultBean = JSON.parseObject(response, CommentResultBean.class);
                        if(commentResultBean.getCode()==1){
                            // On code 1, a comment item is built from the reply plus the stored
                            // head, Name and uid, and handed to the comments fragment, when it
                            // exists, without reloading. Other codes and errors show nothing.
                            BaseCommendBean.MessBean messBean = new BaseCommendBean.MessBean();
                            messBean.setFace(PreferencesUtil.getString("head"));
                            messBean.setGrade(commentResultBean.getData().getGrade());
                            messBean.setId(commentResultBean.getData().getMess_id());
                            messBean.setM_time(commentResultBean.getData().getM_time());
                            messBean.setMessage(commentResultBean.getData().getMessage());
                            messBean.setNickname(PreferencesUtil.getString("Name"));
                            messBean.setUid(PreferencesUtil.getString("uid"));
                            messBean.setStatus(commentResultBean.getData().getStatus());
                            if(fragmentList.size()>1){
                                ((CommentFragment)(fragmentList.get(1))).commentResult(messBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
