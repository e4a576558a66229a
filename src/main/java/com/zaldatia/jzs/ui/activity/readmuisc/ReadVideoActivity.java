/*
 * Shows a reading-video detail screen: it fetches one item's details over HTTP and binds them to a
 * video player, a teacher header, price labels and three pager tabs, and it lets the user praise,
 * collect, share and pay. initFindViewById reads the extras and sets video_id, and initResume
 * sends that id, so the views and id must be bound before initDate triggers the first load. Praise
 * and collection change the UI before their requests and restore it when a request errors. Payment
 * comes back from BottomDialogPaymentFragment into Payment. A successful Alipay result, delivered
 * through mHandler, or a MessageEvent with flag 3 reloads the details through initResume.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.VocalMusicDetailBean;
import com.zaldatia.jzs.eventbus.MessageEvent;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.ui.activity.my.PurchaseActivity;
import com.zaldatia.jzs.ui.adpter.ClassPagerAdapter;
import com.zaldatia.jzs.ui.fragement.detail.PastFragment;
import com.zaldatia.jzs.ui.fragement.detail.TeacherFragement;
import com.zaldatia.jzs.ui.fragement.detail.WebFragment;
import com.zaldatia.jzs.ui.fragement.dialog.BottomDialogPaymentFragment;
import com.zaldatia.jzs.ui.wiget.SpeedVideoDialog;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zaldatia.jzs.view.play.NiceVideoPlayer;
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager;
import com.zaldatia.jzs.view.play.TxVideoPlayerController;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:范读详情页面
 */

@SuppressLint("DefaultLocale")
public class ReadVideoActivity extends BaseActivity implements View.OnClickListener, BottomDialogPaymentFragment.PaymentButton {
    /**
     * Launch extras; setTitleText reads them again on its own, so it does not rely on this field
     * being set first.
     */
    private Bundle mBundle;
    /**
     * Tab titles, cleared and refilled on every initResume so a reload keeps exactly three
     * entries; fragmentList is filled only on the first successful response.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    private NiceVideoPlayer mVocalClassPlayer;
    private ImageView mVocalClassTeacherFace;
    private TextView mVocalClassTeacherName;
    private TextView mVocalClassTeacherIdentity;
    private TextView mVocalClassVideoName;
    private TextView mVocalClassPraiseTv;
    private TextView mVocalClassLearning;
    private TextView memberPermission;
    private RatingBar mVocalClassRecommend;
    private Button mLijigoumai;
    private TabLayout mVocalClassTablayout;
    private ViewPager mVocalClassViewpager;
    private LinearLayout mVocalClassPraiseLiner;
    private CoordinatorLayout mCoordinatorLayout;
    private AppBarLayout mAppBarLayout;
    /**
     * Null until the first detail response arrives; the share, buy and member handlers check it so
     * they do nothing before then.
     */
    private VocalMusicDetailBean mVocalMusicDetailBean;
    /**
     * The three tab fragments are created once on the first response, and later responses reuse
     * them.
     */
    WebFragment mBenKenZhishiFragemnt;
    PastFragment mWangQiHuiGuFragment;
    TeacherFragement mKaoShiJieShaoFragement;
    private TextView mPrice;
    private TextView mDiscount;

    /**
     * Both values travel as Bundle extras: "name" becomes the title, and the id is stored under
     * "video_id".
     */
    public static void start(Context context, String name, String id) {
        Intent starter = new Intent(context, ReadVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("video_id", id);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_read_video;
    }

    /**
     * WeChat API handle created in initFindViewById and handed to HttpClient.PayWeChat when the
     * WeChat payment button is chosen.
     */
    private IWXAPI api;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The bar setup is tagged with TAG so onConfigurationChanged can restore this exact
        // configuration by tag when the screen returns to portrait.
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .addTag(TAG)
                .init();
    }

    @Override
    protected void initFindViewById() {
        mBundle = getIntent().getExtras();
        // Without extras the method stops here, leaving every view field, api and video_id unset.
        if (mBundle == null) {
            return;
        }
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        mVocalClassPlayer = findViewById(R.id.vocal_class_player);
        mVocalClassTeacherFace = findViewById(R.id.vocal_class_teacher_face);
        mVocalClassTeacherName = findViewById(R.id.vocal_class_teacher_name);
        mVocalClassTeacherIdentity = findViewById(R.id.vocal_class_teacher_identity);
        mVocalClassVideoName = findViewById(R.id.vocal_class_video_name);
        mVocalClassPraiseTv = findViewById(R.id.vocal_class_praise_tv);
        mVocalClassLearning = findViewById(R.id.vocal_class_learning);
        memberPermission = findViewById(R.id.memberPermission);
        mVocalClassRecommend = findViewById(R.id.vocal_class_recommend);
        mLijigoumai = findViewById(R.id.lijigoumai);
        mVocalClassTablayout = findViewById(R.id.vocal_class_tablayout);
        mVocalClassViewpager = findViewById(R.id.vocal_class_viewpager);
        mVocalClassPraiseLiner = findViewById(R.id.vocal_class_praise_liner);
        mVocalClassPraiseTv = findViewById(R.id.vocal_class_praise_tv);
        mCoordinatorLayout = findViewById(R.id.coordinator);
        mAppBarLayout = findViewById(R.id.appBarlayout);
        mPrice = findViewById(R.id.price);
        mDiscount = findViewById(R.id.discount);
        // The speed label opens the speed dialog, and the dialog's listener rewrites this label
        // with the chosen factor.
        tv_speed = findViewById(R.id.tv_speed);
        tv_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSpeedPop();
            }
        });
        // The detail, praise and collection requests all send this field.
        video_id = mBundle.getString("video_id");
        // The member button text is set only when storage permission is already granted; otherwise
        // the explanation dialog is shown and the label keeps its layout text.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else {
            memberPermission.setText(getString(R.string.member_offer));
        }

    }

    private SpeedVideoDialog speedVideoDialog;
    private TextView tv_speed;

    private void showSpeedPop() {
        // The dialog is built once and reused, so the speed listener is attached only on the first
        // tap.
        if (speedVideoDialog == null) {
            speedVideoDialog = new SpeedVideoDialog(this, R.style.my_dialog);
            speedVideoDialog.setOnChangeListener(new SpeedVideoDialog.OnTimerListener() {
                @Override
                public void OnChange(float speed) {
                    // A chosen speed updates the label, applies the factor to the player, then
                    // calls start on the player.
                    if (mVocalClassPlayer != null) {
                        tv_speed.setText("播放倍速 x" + speed);
                        mVocalClassPlayer.setSpeed(speed);
                        mVocalClassPlayer.start();
                    }
                }
            });
        }
        speedVideoDialog.show();
    }

    private String video_id;

    /**
     * Request code passed to requestPermissions for the storage permission request.
     */
    private int STORAGE_REQUEST_CODE = 100;

    private void requestPermission() {
        // Rechecks the permission, then shows an explanation first; the system request is made
        // only when the user presses OK.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.require_permision_msg)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
                        }
                    }).show();
        }
    }

    @Override
    protected void initDate() {
        super.initDate();
        // The first detail load is started from here.
        initResume();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mVocalClassPraiseLiner.setOnClickListener(this);
        mLijigoumai.setOnClickListener(this);
        memberPermission.setOnClickListener(this);
    }

    /**
     * True until the first successful detail response builds the pager; after that, responses only
     * refresh the existing fragments.
     */
    private Boolean isfirst = true;

    private void initResume() {
        // Clearing first keeps titles at three items when initResume runs again after a payment or
        // event.
        titles.clear();
        titles.add("歌词内容");
        titles.add("范读目录");
        titles.add("老师介绍");
        // Posts the video id, type "8" and the stored uid; tag(this) attaches the call to this
        // activity in OkHttpUtils.
        OkHttpUtils.post()
                .url("https://jzs-api.example/api/video/videoDetailss")
                .addParams("id", video_id)
                .addParams("type", "8")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("详情：" + e.getMessage());
                        // A failed load only logs and shows a toast, so on the first load the bean
                        // stays null and the pager is never built.
                        NToast.shortToast(mActivity, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("详情：" + response);
                        // Each response replaces the bean, so share, buy and member actions always
                        // read the latest server copy.
                        mVocalMusicDetailBean = JSON.parseObject(response, VocalMusicDetailBean.class);
                        // Every response builds a new controller around the fresh bean and sets
                        // the cover image on it before attaching it to the player.
                        mVocalClassPlayer.setAliyunVidSts(mVocalMusicDetailBean.getList().getVideo());
                        TxVideoPlayerController controller = new TxVideoPlayerController(mActivity, mVocalMusicDetailBean, 1);
                        controller.setTitle(mVocalMusicDetailBean.getList().getVideo_name());
                        Glide.with(mActivity)
                                .load(mVocalMusicDetailBean.getList().getCover())
                                .into(controller.imageView());
                        mVocalClassPlayer.setController(controller);
                        GlideUtil.ShowCircleImg(mActivity, mVocalMusicDetailBean.getList().getTeacher_face(), mVocalClassTeacherFace);
                        mVocalClassTeacherName.setText(mVocalMusicDetailBean.getList().getTeacher_name());
                        mVocalClassTeacherIdentity.setText(mVocalMusicDetailBean.getList().getTeacher_identity());
                        mVocalClassVideoName.setText(mVocalMusicDetailBean.getList().getVideo_name());
                        // The praise count is kept only as text; onClick parses it back to an
                        // integer to add or subtract one.
                        mVocalClassPraiseTv.setText(mVocalMusicDetailBean.getList().getPraise() + "");
                        mVocalClassLearning.setText(mVocalMusicDetailBean.getList().getBuy_num() + "学过");
                        mVocalClassRecommend.setRating(mVocalMusicDetailBean.getList().getRecommend());
                        // A code of 1 marks praised, purchased or collected. For example, a status
                        // code of 1 shows R.string.yigoumai and disables the buy button, and any
                        // other status code shows R.string.lijigoumai with the button enabled.
                        mVocalClassPraiseLiner.setSelected(mVocalMusicDetailBean.getIsPraise().getCode() == 1);
                        mPrice.setText(String.format(getString(R.string.money), mVocalMusicDetailBean.getList().getPrice()));
                        mDiscount.setText(String.format(getString(R.string.discount), mVocalMusicDetailBean.getList().getDiscount()));
                        mLijigoumai.setText(getString(mVocalMusicDetailBean.getStatus().getCode() == 1 ? R.string.yigoumai : R.string.lijigoumai));
                        mLijigoumai.setEnabled(mVocalMusicDetailBean.getStatus().getCode() != 1);
                        mBaseActivityShou.setSelected(mVocalMusicDetailBean.getIsCollect().getCode() == 1);
                        // On the first response the fragments are added in the same order as
                        // titles: lyric content, catalogue, teacher. Later responses refresh only
                        // the first two, so the teacher tab keeps its first data.
                        if (isfirst == true) {
                            mBenKenZhishiFragemnt = WebFragment.newInstance(null, mVocalMusicDetailBean.getList().getLyric_content(), null);
                            mWangQiHuiGuFragment = PastFragment.newInstance(mVocalMusicDetailBean.getList().getVideo_id(), mAppBarLayout);
                            mKaoShiJieShaoFragement = TeacherFragement.newInstance(mVocalMusicDetailBean.getList().getTeacher_face(), mVocalMusicDetailBean.getList().getTeacher_introduction());
                            fragmentList.add(mBenKenZhishiFragemnt);
                            fragmentList.add(mWangQiHuiGuFragment);
                            fragmentList.add(mKaoShiJieShaoFragement);
                            ClassPagerAdapter classPagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(),
                                    fragmentList, titles);
                            mVocalClassViewpager.setAdapter(classPagerAdapter);
                            mVocalClassTablayout.setTabMode(TabLayout.MODE_FIXED);
                            mVocalClassTablayout.setupWithViewPager(mVocalClassViewpager);
                            // Cleared only after the adapter is set, so a failed first load still
                            // leaves the pager to be built on the next successful response.
                            isfirst = false;
                        } else {
                                mBenKenZhishiFragemnt.refresh(mVocalMusicDetailBean.getList().getLyric_content());
                                mWangQiHuiGuFragment.refresh(mVocalMusicDetailBean.getList().getVideo_id());
                        }
                    }
                });
    }

    @Override
    public String setTitleText() {
        mBundle = getIntent().getExtras();
        return mBundle.getString("name");
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Sharing is ignored until the details have loaded.
        if (mVocalMusicDetailBean == null) {
            return;
        }
        UMImage umImage = new UMImage(mActivity, mVocalMusicDetailBean.getList().getCover());
        // Passes the bean's share value, the video name, the cover image and an author line built
        // from the teacher name.
        ShareMannager.getInstance(mActivity).ShareUMWeb(mVocalMusicDetailBean.getShare(), mVocalMusicDetailBean.getList().getVideo_name(), umImage, "作者：" + mVocalMusicDetailBean.getList().getTeacher_name());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that share flows started from this screen can
        // finish.
        UMShareAPI.get(ReadVideoActivity.this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected boolean showMoreShou() {
        return true;
    }

    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
        // The star flips before the request is sent, and isCollection records the new state so the
        // response toast can say whether collecting or removing succeeded.
        if (mBaseActivityShou.isSelected()) {
            mBaseActivityShou.setSelected(false);
            PostoCollection(video_id);
            isCollection = false;
        } else {
            mBaseActivityShou.setSelected(true);
            PostoCollection(video_id);
            isCollection = true;
        }
    }

    /**
     * 收藏
     */
    private void PostoCollection(String videoId) {
        // Captures the star state at send time so onError can put back the state from before the
        // tap.
        final boolean collect = mBaseActivityShou.isSelected();
        OkHttpUtils.post()
                .url("https://jzs-api.example/api/video/collections")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", videoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("收藏" + e.getMessage());
                        mBaseActivityShou.setSelected(!collect);
                        NToast.shortToast(mActivity, collect ? "收藏失败" : "取消收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("收藏" + response);
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                        // A response code of 1 counts as success. A different code only changes
                        // the toast; the star stays as it was toggled.
                        if (isCollection == true) {
                            if (codeBean.getCode() == 1) {
                                NToast.shortToast(mActivity, "收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "收藏失败");
                            }
                        } else {
                            if (codeBean.getCode() == 1) {
                                NToast.shortToast(mActivity, "取消收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "取消收藏失败");
                            }
                        }

                    }
                });
    }

    /**
     * Direction of the last collection toggle: true for collect, false for remove. Only the
     * response toast reads it.
     */
    boolean isCollection = false;

    @Override
    public boolean showBack() {
        return true;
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
    public boolean showMoreImg() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vocal_class_praise_liner:
                // An empty count, as before the details load, returns without toggling or sending.
                // Otherwise the selection flips and the count moves by one; for example, "12"
                // while unselected becomes selected "13" before DianZan is called.
                String DianZan = mVocalClassPraiseTv.getText().toString();
                if (!v.isSelected()) {
                    if (DianZan.equals("")) {
                        return;
                    } else {
                        v.setSelected(true);
                        mVocalClassPraiseTv.setText("" + (Integer.valueOf(DianZan) + 1));
                    }
                } else {
                    if (DianZan.equals("")) {
                        return;
                    } else {
                        v.setSelected(false);
                        mVocalClassPraiseTv.setText("" + (Integer.valueOf(DianZan) - 1));
                    }
                }
                DianZan(video_id);
                break;
            case R.id.lijigoumai:
                // Buying is ignored until the details have loaded.
                if (mVocalMusicDetailBean != null) {
                    PayMoney();
                }
                break;
            case R.id.memberPermission: {
                if (mVocalMusicDetailBean == null) {
                    break;
                }
                // With Ismembers 0 the purchase screen opens with 1, with 1 the payment dialog
                // opens, and with 2 the renewal dialog appears; any other value does nothing.
                if (mVocalMusicDetailBean.getIsmembers() == 0) {
                    PurchaseActivity.start(mActivity, 1);
                } else if (mVocalMusicDetailBean.getIsmembers() == 1) {
                    PayMoney();
                } else if (mVocalMusicDetailBean.getIsmembers() == 2) {
                    memberNotDownload();
                }
            }
            break;
        }
    }

    private void PayMoney() {
        VocalMusicDetailBean.ListBean listBean = mVocalMusicDetailBean.getList();
        // Members with Ismembers 1 pay the discount field and everyone else pays the full price.
        // For example, price 30 and discount 20 with Ismembers 1 gives 20.
        double price = Boolean.valueOf(mVocalMusicDetailBean.getIsmembers() == 1) == true ? listBean.getDiscount() : listBean.getPrice();
        // This activity is passed as the PaymentButton, so the user's payment choice comes back
        // through Payment.
        BottomDialogPaymentFragment dialogFragment = new BottomDialogPaymentFragment(listBean.getVideo_id(), listBean.getCover(), listBean.getVideo_name()
                , PreferencesUtil.getString("Name"), (double) price, this);
        dialogFragment.show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    /**
     * A renewal prompt that touching outside cannot dismiss; confirming opens the purchase screen
     * with 1, and cancel only closes it.
     */
    private void memberNotDownload() {
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.tips)
                .setMessage("您的范读会员到期，请续费")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PurchaseActivity.start(mActivity, 1);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void DianZan(String videoId) {
        // Read after onClick has already toggled. On error both the selection and the count are
        // reversed: if liked is true the count goes down by one, otherwise up by one.
        final boolean liked = mVocalClassPraiseLiner.isSelected();
        OkHttpUtils.post()
                .url("https://jzs-api.example/api/video/praises")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", videoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("点赞" + e.getMessage());
                        mVocalClassPraiseLiner.setSelected(!liked);
                        String count = mVocalClassPraiseTv.getText().toString();
                        mVocalClassPraiseTv.setText("" + (Integer.valueOf(count) + (liked ? -1 : 1)));
                        NToast.shortToast(mActivity, "点赞失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("点赞" + response);

                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape resets the bar to plain colors without fitsSystemWindows; portrait restores
        // the tagged setup from initImmersionBar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mImmersionBar.reset()
                    .barColor(R.color.white)
                    .navigationBarColor(R.color.black)
                    .init();
        } else {
            mImmersionBar.getTag(TAG)
                    .init();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released through the manager whenever the activity stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled the back press, the activity does not
        // close.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void Payment(int payment_type, String OrdNo, double price, String detail) {

        // payment_type is the view id of the button chosen in the payment dialog. WeChat stores
        // two preference values and pays through api, and Alipay sends its reply to
        // mStringCallback.
        switch (payment_type) {
            case R.id.payment_weixin:
                PreferencesUtil.saveString("0", "1");
                PreferencesUtil.saveBoolean("result", false);
                HttpClient.PayWeChat(OrdNo, PreferencesUtil.getString("uid"), price, detail, "8", api);
                break;
            case R.id.payment_zhifubao:
                HttpClient.PayAliChat(OrdNo, PreferencesUtil.getString("uid"), price, detail, "8", mStringCallback);
                break;
        }
    }

    /**
     * The response string is handed to Alipay's PayTask. payV2 runs on a new thread, and its
     * result map comes back to the main thread through mHandler as an SDK_PAY_FLAG message.
     */
    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int i) {
            LogUtil.e("支付宝" + e.getMessage());
        }

        @Override
        public void onResponse(final String s, int i) {
            LogUtil.e("支付宝" + s);
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(s, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    };
    /**
     * Message code that marks an Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        NToast.shortToast(mActivity, "支付成功");
                        // After a successful payment the details are fetched again, so the
                        // purchase status and the button state update.
                        initResume();
                    } else {
                        NToast.shortToast(mActivity, "支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Delivered on the main thread; only flag 3 triggers a reload, and all other flags are
        // ignored.
        if (event.getFlag() == 3) {
            initResume();
        }
    }
}
