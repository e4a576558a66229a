/*
 * Shows the detail screen for one score. It fetches the track detail for the track_id passed
 * through start(), previews the score PDF behind a simulated progress bar, and uses price,
 * purchase status and membership code to decide whether to offer purchase, payment or download.
 * onResume runs initResume every time, so coming back from a payment or purchase screen reloads
 * the state. The first response also chooses between opening an already-downloaded local file in
 * PDFActivity and streaming the remote file through PdfViewLoad. Downloads are saved to
 * FileUtils.getPdfDir(), recorded in the local database and reported to the server, and then
 * PDFActivity opens and this screen finishes.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveDistanceListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.RMSOSDBean;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.my.PDFActivity;
import com.zaldatia.jzs.ui.activity.my.PurchaseActivity;
import com.zaldatia.jzs.ui.fragement.dialog.BottomDialogPaymentFragment;
import com.zaldatia.jzs.utils.AnimationUtil;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.FileUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.NetworkUtils;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.Tools;
import com.zaldatia.jzs.view.PdfViewLoad;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import me.jingbin.progress.WebProgress;

import okhttp3.Call;

/**
 * 曲谱详情
 */
public class MusicActivity extends BaseActivity implements OnPageErrorListener, OnPageScrollListener,
        View.OnClickListener, OnLoadCompleteListener, BottomDialogPaymentFragment.PaymentButton, OnMoveDistanceListener {
    private TextView mReadmusicSearchOriginalSongdetailPrice;
    private Button mReadmusicSearchOriginalSongdetail_member;
    private ImageView mReadmusicSearchOriginalXiazaiBtn;
    private Bundle mBundle;
    /**
     * Read from the intent extras on every initResume call, and sent as the id when toggling the
     * collection.
     */
    private String track_id;
    /**
     * Parsed detail response. It stays null until the first request succeeds, which is why the
     * click, share, pay and scroll handlers check it before use.
     */
    private RMSOSDBean rmsosdBean;
    /**
     * Local file chosen on the first response. onPageScrolled checks it to decide whether the page
     * count comes from the PDFView or from mLoad.
     */
    private File lrcFile;
    private ProgressDialog dialog;
    /**
     * Fake progress value for mProgress. It advances in steps of 9 and is never reset.
     */
    private int currentProgress = 0;
    private IWXAPI api;
    /**
     * Simulates page-load progress. Each message advances the bar and sends itself again one
     * second later, until the 99 limit is reached or loadComplete/onDestroy clears the queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Starting from 0, the 11th tick sets 99 (9 × 11). The 12th tick sees 99 and stops the
            // loop. Because 99 is a multiple of 9 the equality is reached exactly, and a later
            // restart stops at once.
            if (currentProgress == 99) {
                handler.removeCallbacksAndMessages(null);
                return;
            }
            currentProgress = currentProgress + 9;
            mProgress.setWebProgress(currentProgress);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };
    /**
     * Set only by refresh_PDF from the same name rule as lrcFile. It tells whether the score is
     * already saved locally.
     */
    private File pdfFile;
    /**
     * Guards the one-time PDF load in initResume. Later resumes only refresh prices, buttons and
     * flags.
     */
    private Boolean isfirst = true;
    /**
     * File name computed in refresh_PDF and reused by DownloadPDF as the save name and database
     * path.
     */
    private String pdfFileName;
    /**
     * Records which way the last collection toggle went, so the shared response handler knows
     * which toast wording to use.
     */
    boolean isCollection = false;
    /**
     * Set once the end-of-document prompt in onPageScrolled has fired, so it appears at most once
     * per screen instance.
     */
    private Boolean istanchu = false;

    /**
     * Tag for messages from the payment thread to mHandler. It only has to match the case in
     * mHandler's switch.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝
     */
    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e("支付宝" + e.getMessage());
        }

        @Override
        public void onResponse(final String response, int id) {
            LogUtil.e("支付宝" + response);

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    // payV2 blocks until the payment UI returns. Passing true lets the SDK show
                    // its loading indicator.
                    Map<String, String> result = alipay.payV2(response, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();


        }
    };

    /**
     * 支付宝
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        NToast.shortToast(mActivity, "支付成功 请点击下载按钮下载歌谱");
                        // Reloading the detail fetches the new purchase status, which updates the
                        // buy button and can trigger an automatic download for non-members.
                        initResume();
                        rl_warning.setVisibility(View.GONE);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        NToast.shortToast(mActivity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 路由跳转
     *
     * @param mActivity
     * @param name
     * @param trackId
     */
    public static void start(Context mActivity, String name, String trackId) {
        Intent intent = new Intent(mActivity, MusicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("track_id", trackId);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    public String setTitleText() {
        // This is the only place mBundle is assigned. initResume relies on it already being set
        // before onResume runs.
        mBundle = getIntent().getExtras();
        return mBundle.getString("name");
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
    protected int setLayoutId() {
        return R.layout.activity_readmusic_search_original_songdetail;
    }

    @Override
    protected void initFindViewById() {
        // FLAG_SECURE stops screenshots and screen recording of this window, so the score cannot
        // be captured from the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // The IWXAPI created here is later passed to HttpClient.PayWeChat for the WeChat payment
        // route.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        mOreadmusicSearchOriginalSongdetailPdf = findViewById(R.id.oreadmusic_search_original_songdetail_pdf);
        mReadmusicSearchOriginalSongdetailGou = findViewById(R.id.readmusic_search_original_songdetail_gou);
        mReadmusicSearchOriginalSongdetailPrice = findViewById(R.id.accompanimentPrice);
        mReadmusicSearchOriginalSongdetail_member = findViewById(R.id.orginalsong_accompaniment_member);
        mReadmusicSearchOriginalXiazaiBtn = findViewById(R.id.xiazai_btn);
        rl_warning = findViewById(R.id.rl_warning);
        mProgress = findViewById(R.id.progress);
        // Colour string parsed by WebProgress for the simulated page-load bar.
        mProgress.setColor("#D81B60");
        mReadmusicSearchOriginalSongdetail_member.setText(getString(R.string.lijigoumai2));
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Both buttons go to onClick, which switches on the view id.
        mReadmusicSearchOriginalSongdetail_member.setOnClickListener(this);
        mReadmusicSearchOriginalXiazaiBtn.setOnClickListener(this);
    }

    /**
     * 下载成功后需要显示下载到本地
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from payment or purchase screens, so price,
        // purchase and membership state are refetched each time.
        initResume();
    }

    /**
     * Remote-file loader, created only when the local PDF is absent. onPageScrolled reads its page
     * count in that case.
     */
    PdfViewLoad mLoad;

    private void initResume() {
        track_id = mBundle.getString("track_id");
        // This local variable is unused; the request below reads the uid preference again.
        String uid = PreferencesUtil.getString("uid");

        OkHttpUtils.get()
                .url("https://musicapp.example/api/track/trackDetailss")
                .addParams("tid", track_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 LogUtil.e("详情" + e.getMessage());
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 LogUtil.e("详情" + response);
                                 // Parse failures or null nested objects in this response are not
                                 // handled here; the getters below assume getList(), getStatus(),
                                 // getIsmembers() and getIsCollect() are present.
                                 rmsosdBean = JSON.parseObject(response, RMSOSDBean.class);
                                 //开始模拟加载进度
                                 handler.sendEmptyMessage(1);
                                 mProgress.show();
                                 //只需要加载一次PDF文档信息
                                 if (isfirst) {
                                     // Name rule shared with refresh_PDF. For example, track "A",
                                     // signature "C" and singer "B" become
                                     // FileUtils.getPdfFileName("A(C)", "B") inside the PDF
                                     // directory.
                                     String FileName = FileUtils.getPdfFileName(rmsosdBean.getList().getTrack_name() + "(" + rmsosdBean.getList().getSignature() + ")", rmsosdBean.getList()
                                             .getTrack_singer());
                                     lrcFile = new File(FileUtils.getPdfDir() + FileName);
                                     if (lrcFile.exists()) {
                                         // Loads the local copy into the preview with this
                                         // activity as every listener, then immediately hands the
                                         // file to PDFActivity and finishes this screen.
                                         mOreadmusicSearchOriginalSongdetailPdf.fromFile(lrcFile)
                                                 .enableSwipe(true) // allows to block changing pages using swipe
                                                 .defaultPage(0)
                                                 .swipeHorizontal(false)
                                                 .onMoveDistance(MusicActivity.this)
                                                 .onLoad(MusicActivity.this)
                                                 .onPageScroll(MusicActivity.this)
                                                 .spacing(10)
                                                 .onPageError(MusicActivity.this)
                                                 .load();
                                         LogUtil.e(TAG, "pdf存在" + lrcFile.getAbsolutePath());
                                         Intent intent = new Intent(mActivity, PDFActivity.class);
                                         intent.putExtra("LocFilePath", lrcFile.getAbsolutePath());
                                         intent.putExtra("type_title", "" + lrcFile.getName());
                                         startActivity(intent);
                                         finish();
                                     } else {
                                         // No local copy exists, so PdfViewLoad fetches the score
                                         // from the track_spectrum URL into the same PDFView, with
                                         // this activity as its listeners.
                                         mLoad = new PdfViewLoad(mOreadmusicSearchOriginalSongdetailPdf, MusicActivity.this, MusicActivity.this, MusicActivity.this, MusicActivity.this);
                                         mLoad.execute(rmsosdBean.getList()
                                                 .getTrack_spectrum());
                                         LogUtil.e(TAG, "pdf不存在");
                                     }
                                     isfirst = false;
                                 }
                                 // Collect icon is selected when the server's isCollect code is 1.
                                 mBaseActivityShou.setSelected(rmsosdBean.getIsCollect().getCode() == 1);
                                 mReadmusicSearchOriginalSongdetailPrice.setText(String.format(getResources().getString(R.string.money), rmsosdBean.getList().getTrack_price()));
                                 //重写判断这个是否支付
                                 if (rmsosdBean.getList().getTrack_price() == 0) {
                                     mReadmusicSearchOriginalSongdetail_member.setText(getString(R.string.free));
                                     mReadmusicSearchOriginalSongdetail_member.setEnabled(true);
                                 } else {
                                     mReadmusicSearchOriginalSongdetail_member.setText(rmsosdBean.getStatus().getCode() == 1 ? getString(R.string.yigoumai) : getString(R.string.lijigoumai2));
                                     mReadmusicSearchOriginalSongdetail_member.setEnabled(rmsosdBean.getStatus().getCode() == 1 ? false : true);
                                 }
                                 // Must run before the download branch below, because DownloadPDF
                                 // uses the pdfFileName set here.
                                 refresh_PDF();
                                 // Status 1 means bought: the warning overlay is hidden, and
                                 // non-members (code 0) get the file downloaded at once. Members
                                 // keep the manual download button.
                                 if (rmsosdBean.getStatus().getCode() == 1) {
                                     rl_warning.setVisibility(View.GONE);

                                     //非会员的情况下
                                     if (rmsosdBean.getIsmembers().getCode() == 0) {
                                         DownloadPDF();
                                     }
                                 }
                             }
                         }

                );
    }

    /**
     * Recomputes the local file name and file, then switches the download icon to the selected
     * drawable if the file exists. It runs after each detail load and after a successful download.
     */
    private void refresh_PDF() {
        //文件存在改变按钮
        mOreadmusicSearchOriginalSongdetailPdf.setSwipeEnabled(true);
        pdfFileName = FileUtils.getPdfFileName(rmsosdBean.getList().getTrack_name() + "(" + rmsosdBean.getList().getSignature() + ")", rmsosdBean.getList()
                .getTrack_singer());
        pdfFile = new File(FileUtils.getPdfDir() + pdfFileName);
        if (pdfFile.exists()) {
            mReadmusicSearchOriginalXiazaiBtn.setImageResource(R.drawable.download_select);
        } else {
            mReadmusicSearchOriginalXiazaiBtn.setImageResource(R.drawable.download_btn);
        }
    }

    /**
     * 分享
     */
    @Override
    protected void setShareOnClickListener() {
        // Sharing needs the cover, title, intro and share URL from the detail, so it does nothing
        // until the first response has arrived.
        super.setShareOnClickListener();
        if (rmsosdBean == null) {
            return;
        }
        UMImage image = new UMImage(mActivity, rmsosdBean.getList().getCover());//网络图片
        ShareMannager.getInstance(mActivity)
                .ShareUMWeb(rmsosdBean.getShare(), rmsosdBean.getList().getTrack_name(), image, rmsosdBean.getList()
                        .getTrack_singer_Intro());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so a share started from this screen can finish its
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 收藏
     */
    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
        // Flips the icon first and then posts to the same endpoint in both directions.
        // isCollection records the intended direction for the toast. A failed request does not
        // revert the icon.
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

    /**
     * 收藏
     *
     * @param tid
     */
    private void PostoCollection(String tid) {
        OkHttpUtils.post()
                .url("https://musicapp.example/track/collection")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", tid)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 LogUtil.e("收藏" + e.getMessage());

                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 LogUtil.e("收藏" + response);
                                 CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                                 //收藏
                                 if (isCollection) {
                                     if (codeBean.getCode() == 1) {
                                         NToast.shortToast(mActivity, "收藏成功");
                                     } else {
                                         NToast.shortToast(mActivity, "收藏失败");
                                     }
                                 } else {
                                     //取消收藏
                                     if (codeBean.getCode() == 1) {
                                         NToast.shortToast(mActivity, "取消收藏成功");
                                     } else {
                                         NToast.shortToast(mActivity, "取消收藏失败");
                                     }
                                 }
                             }
                         }

                );
    }


    /**
     * These five overrides answer switches defined in BaseActivity. Only showMore returns false.
     */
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

    /**
     * 点击
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Both branches return early when the detail has not loaded, since every rule needs price,
        // status or membership code.
        switch (view.getId()) {
            case R.id.orginalsong_accompaniment_member:
                if (rmsosdBean == null) {
                    return;
                }
                // Free tracks download directly. Membership codes 0 and 2 go to the purchase
                // screen with argument 0, and other codes download.
                if (rmsosdBean.getList().getTrack_price() == 0) {
                    memberDownload();
                    return;
                }
                if (rmsosdBean.getIsmembers().getCode() == 0 || rmsosdBean.getIsmembers().getCode() == 2) {
                    PurchaseActivity.start(mActivity, 0);
                } else {
                    memberDownload();
                }
                break;
            case R.id.xiazai_btn:
                if (rmsosdBean == null) {
                    return;
                }
                //是会员的情况下
                if (rmsosdBean.getIsmembers().getCode() == 1) {
                    memberDownload();
                } else {
                    //判断价格是否为零，不为零就要弹出果購买窗口
                    if (rmsosdBean.getList().getTrack_price() == 0) {
                        memberDownload();
                    } else {
                        PayMoney();
                    }
                }
                break;
        }
    }

    /**
     * 下载
     */
    private void download() {
        //没有开通会员不显示也不让下载(现在修改一下，没有开通会员也可以使用下载功能)
        if (rmsosdBean.getIsmembers().getCode() == 0) {
            noMemberDownload();
        } else if (rmsosdBean.getIsmembers().getCode() == 1) {
            //开通了会员不限次
            memberDownload();
        } else if (rmsosdBean.getIsmembers().getCode() == 2) {
            //校园会员三次
            memberNotDownload();
        }
    }

    /**
     * 下载，移动网络下先确认
     */
    public void memberDownload() {
        // On a mobile data connection the user must confirm first. Tapping outside does not
        // dismiss the dialog, and cancel does nothing. Otherwise the download starts straight
        // away.
        if (NetworkUtils.isActiveNetworkMobile(mActivity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(R.string.tips);
            builder.setMessage(R.string.download_tips);
            builder.setPositiveButton(R.string.download_tips_sure, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    DownloadPDF();
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            Dialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
        } else {
            DownloadPDF();
        }
    }

    /**
     * 是会员并且次数用完
     */
    private void memberNotDownload() {
        // Offers the purchase screen. It is shown from onPageScrolled when a code-2 member reaches
        // the last page of an unbought score.
        Dialog dlg = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.tips)
                .setMessage("您的歌谱下载首数已满，请续费")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //跳转购买页面
                        PurchaseActivity.start(mActivity, 0);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    /**
     * 非会员下载
     */
    private void noMemberDownload() {
        //判断价格是否为零，不为零就要弹出果購买窗口
        if (rmsosdBean.getStatus().getCode() == 1 || rmsosdBean.getList()
                .getTrack_price() == 0) {
            memberDownload();
        } else {
            PayMoney();
        }
    }

    /**
     * PDF preview that both the local-file load and PdfViewLoad render into.
     */
    private PDFView mOreadmusicSearchOriginalSongdetailPdf;
    /**
     * Purchase bar that onScroll shows or slides away.
     */
    private LinearLayout mReadmusicSearchOriginalSongdetailGou;
    /**
     * Warning overlay shown at the end of an unbought preview and hidden once the track is paid
     * for or downloaded.
     */
    private RelativeLayout rl_warning;
    /**
     * Progress bar driven by the handler loop and finished in loadComplete.
     */
    private WebProgress mProgress;

    /**
     * 下载pdf
     */
    private void DownloadPDF() {
        //禁用按钮
        mReadmusicSearchOriginalXiazaiBtn.setEnabled(false);
        // The dialog is cancelable, but cancelling only closes it. The download keeps running and
        // its callbacks still update and dismiss it.
        dialog = new ProgressDialog(this);
        dialog.setTitle("正在下载中...");
        dialog.setMax(100);
        //设置为水平进度条
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        dialog.show();
        //下载pdf
        Tools.getInstance(this).downLoadFile(rmsosdBean.getList().getTrack_spectrum(), FileUtils.getPdfDir(),
                pdfFileName, new Tools.ReqProgressCallBack<File>() {
                    @Override
                    public void onProgress(long total, long done) {
                        // Converting to double avoids integer division truncating to 0. For
                        // example, done 512 of total 2048 gives 0.25 × 100 = 25.
                        double d = done;
                        double d1 = total;
                        dialog.setProgress((int) ((d / d1) * 100));
                        if (dialog.getProgress() == 100) {
                            dialog.setTitle("下载完成");
                        }
                    }

                    @Override
                    public void onReqSuccess(File result) {
                        dialog.setProgress(100);
                        dialog.setTitle("下载完成");
                        rl_warning.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 300);
                        //添加到数据库
                        DBHelpUtil.addDownLocal(rmsosdBean.getList().getTrack_name(),
                                rmsosdBean.getList().getTrack_lyricist(), rmsosdBean.getList()
                                        .getTrack_composer(), rmsosdBean.getList()
                                        .getSignature(), FileUtils.getPdfDir() + pdfFileName, 1);
                        //下载歌谱接口
                        Down("" + rmsosdBean.getList().getTrack_id());
                        refresh_PDF();

                        //刷新下载文件夹页面
                        RxFlowableBus.getInstance()
                                .post("shuaxinXZ", 1);
                        //打开下载的pdf
                        Intent intent = new Intent(mActivity, PDFActivity.class);
                        intent.putExtra("LocFilePath", result.getAbsolutePath());
                        intent.putExtra("type_title", "" + result.getName());
                        startActivity(intent);
                        dialog.dismiss();
                        //关闭界面
                        finish();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // The failure title is set just before dismissing, so it is not seen.
                        // Re-enabling the icon lets the user retry.
                        dialog.setTitle("下载失败，请重新下载...");
                        dialog.dismiss();
                        mReadmusicSearchOriginalXiazaiBtn.setEnabled(true);
                    }
                });
    }

    /**
     * 下载计数
     *
     * @param id
     */
    private void Down(String id) {
        OkHttpUtils.post()
                .url("https://musicapp.example/v2/track/downs")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("tid", id)
                .addParams("track_type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * 支付
     */
    private void PayMoney() {
        if (rmsosdBean == null) {
            return;
        }
        // The sheet gets the track id, cover, name, the stored "Name" preference and the price.
        // This activity is its PaymentButton, so the user's choice comes back to Payment().
        double track_price = rmsosdBean.getList().getTrack_price();
        new BottomDialogPaymentFragment(rmsosdBean.getList()
                .getTrack_id(), rmsosdBean.getList()
                .getCover(), rmsosdBean.getList().getTrack_name(), PreferencesUtil.getString("Name"), track_price,
                MusicActivity.this)
                .show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    /**
     * 支付方式
     *
     * @param type
     * @param id
     * @param price
     * @param name
     */
    @Override
    public void Payment(int type, String id, double price, String name) {
        // type is the view id of the chosen payment row. Any other id is ignored.
        switch (type) {
            case R.id.payment_zhifubao:
                //支付宝
                HttpClient.PayAliChat(id, PreferencesUtil.getString("uid"), price, name, "3", mStringCallback);
                break;
            case R.id.payment_weixin:
                //微信
                PreferencesUtil.saveBoolean("result", false);
                HttpClient.PayWeChat(id, PreferencesUtil.getString("uid"), price, name, "3", api);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // Stops the fake progress loop and forces the bar to 100 before hiding it, whichever of
        // the two loading paths rendered the document.
        handler.removeCallbacksAndMessages(null);
        mProgress.setWebProgress(100);
        mProgress.hide();
    }

    @Override
    public void onPageError(int page, Throwable t) {


    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {
        // page is zero-based, so the last page is reached when page + 1 equals the page count. In
        // a 3-page score that is page 2.
        int pc = page + 1;
        int size = 0;
        // The page count comes from the PDFView when a local file was loaded, and from mLoad when
        // the score was streamed.
        if (lrcFile.exists()) {
            size = mOreadmusicSearchOriginalSongdetailPdf.getPageCount();
        } else {
            size = mLoad.getPageCount();
        }
        Log.i(TAG, "当前页数:" + pc);
        Log.i(TAG, "总页数:" + size);
        //上下拖动提示
        if (size == pc) {
            if (rmsosdBean == null) {
                return;
            }
            //在没有下载的情況才会有此效果
            if (!pdfFile.exists()) {
                // Free or already-bought tracks never get the prompt, even before they are
                // downloaded.
                if (rmsosdBean.getList().getTrack_price() == 0 || rmsosdBean.getStatus().getCode() == 1) {
                    return;
                }
                if (!istanchu) {
                    // A non-member sees the warning overlay, a code-1 member also gets a "download
                    // to view" toast, and a code-2 member gets the renewal dialog.
                    if (rmsosdBean.getIsmembers().getCode() == 0) {
                        rl_warning.setVisibility(View.VISIBLE);
                    } else if (rmsosdBean.getIsmembers().getCode() == 1) {
                        NToast.shortToast(this, "请下载后观看");
                        rl_warning.setVisibility(View.VISIBLE);
                    } else if (rmsosdBean.getIsmembers().getCode() == 2) {
                        memberNotDownload();
                    }

                    istanchu = true;
                }
            }
        }
    }

    /**
     * 滑动监听
     *
     * @param dx
     * @param dy
     */
    @Override
    public void onScroll(float dx, float dy) {
        //向上拖动
        if (dy < -20) {
            if (rmsosdBean == null) {
                return;
            }
            //pdf不存在且需要购买时显示购买按钮
            if (!pdfFile.exists() && rmsosdBean.getList().getTrack_price() != 0 && rmsosdBean.getStatus().getCode() != 1) {
                mReadmusicSearchOriginalSongdetailGou.setVisibility(View.VISIBLE);
                mOreadmusicSearchOriginalSongdetailPdf.setSwipeEnabled(true);
            } else {
                if (mReadmusicSearchOriginalSongdetailGou.getVisibility() == View.VISIBLE) {
                    mReadmusicSearchOriginalSongdetailGou.setAnimation(AnimationUtil.moveToViewBottom());
                    mReadmusicSearchOriginalSongdetailGou.setVisibility(View.GONE);
                }
                mOreadmusicSearchOriginalSongdetailPdf.setSwipeEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending progress ticks so the handler stops updating mProgress after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
