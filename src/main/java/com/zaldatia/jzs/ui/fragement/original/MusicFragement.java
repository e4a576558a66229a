/*
 * Shows a song's score as a PDF in a pager page, offers it for purchase, and downloads it once it
 * is bought. initView reads the detail bean from the arguments. initData and Refresh show the
 * score from a local file in the PDF directory when one exists, and otherwise pass the spectrum
 * URL to PdfViewLoad. An upward drag on a priced, unpaid item for a non-member shows the purchase
 * bar and locks the view. Payment goes through HttpClient for WeChat, or for Alipay, where the
 * returned order string is paid on a worker thread and the result reaches mHandler. A download is
 * saved under the same name the cache lookup uses, is recorded in the local database, and is
 * reported to the server.
 */
package com.zaldatia.jzs.ui.fragement.original;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveDistanceListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BasePagerFragment;
import com.zaldatia.jzs.bean.OrginalSongDetailBean;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.ui.activity.original.OriginalSongDetailActivity;
import com.zaldatia.jzs.ui.fragement.dialog.BottomDialogPaymentFragment;
import com.zaldatia.jzs.utils.AnimationUtil;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.FileUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.NetworkUtils;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.Tools;
import com.zaldatia.jzs.view.PdfViewLoad;
import com.zaldatia.jzs.view.dialog.ShowAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class MusicFragement extends BasePagerFragment implements BottomDialogPaymentFragment.PaymentButton, OnPageErrorListener
        , OnPageScrollListener, View.OnClickListener, OnLoadCompleteListener, OnMoveDistanceListener {

    private PDFView mOrginalsongMusicPdf;
    private LinearLayout mOrginalsongMusicGou;
    private TextView mOrginalsongMusicPrice;
    private Button mOrginalsongMusicLijigoumai;
    private IWXAPI api;
    private PdfViewLoad mLoad;
    private OrginalSongDetailBean mSongDetailBean;
    private ProgressDialog dialog;
    private ImageView mOrginalsongMusicXiazaiBtn;
    /**
     * Set only by initData and used by LoadPDF as the download's target name; Refresh computes its
     * own local copy and leaves this field as initData set it.
     */
    private String pdfFileName;
    /**
     * Reassigned by both initData and Refresh; LoadPDF reads it only to log the destination path.
     */
    private File pdfFile;
    /**
     * Makes the PDF load in initData happen once per fragment instance; later initData calls only
     * update the price, the button and the download icon.
     */
    private boolean isfrist = true;
    /**
     * Makes the scroll-triggered purchase dialog appear at most once per fragment instance.
     */
    private Boolean istanchu = false;

    @Override
    protected void setListener() {
        mOrginalsongMusicLijigoumai.setOnClickListener(this);
        mOrginalsongMusicXiazaiBtn.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        // This handle is passed to HttpClient.PayWeChat when the WeChat option is chosen in
        // Payment.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // FLAG_SECURE is set on the host activity's window, not just this fragment, so screenshots
        // and screen capture are blocked for the whole activity.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        mOrginalsongMusicPdf = (PDFView) view.findViewById(R.id.orginalsong_music_pdf);
        mOrginalsongMusicGou = (LinearLayout) view.findViewById(R.id.orginalsong_music_gou);
        mOrginalsongMusicPrice = (TextView) view.findViewById(R.id.accompanimentPrice);
        mOrginalsongMusicLijigoumai = (Button) view.findViewById(R.id.orginalsong_accompaniment_member);
        mOrginalsongMusicXiazaiBtn = (ImageView) view.findViewById(R.id.xiazai_btn);
        TextView memberPermission = (TextView) view.findViewById(R.id.memberPermission);
        memberPermission.setVisibility(View.GONE);
        LogUtil.e("onCreateViewMusicFragement");
        // Most methods dereference this bean and its list and status without null checks, so the
        // fragment must be created with this argument key.
        mSongDetailBean = (OrginalSongDetailBean) getArguments().getSerializable("OrginalSongDetailBean");
    }

    @Override
    public void initData() {
        if (isfrist) {
            File mFile;
            // The cache path comes from the song name and singer, which is the same name LoadPDF
            // saves under, so a finished download is picked up here on the next load.
            String pdfFilename = FileUtils.getPdfFileName(mSongDetailBean.getList().getOriginal_name(), mSongDetailBean.getList().getSinger());
            mFile = new File(FileUtils.getPdfDir() + pdfFilename);
            if (mFile.exists()) {
                // Every listener registered here is this fragment, so the scroll gate in onScroll
                // also applies to a locally cached file.
                mOrginalsongMusicPdf.fromFile(mFile).enableSwipe(true).defaultPage(0).swipeHorizontal(false).onMoveDistance(this)
                        .onLoad(this).onPageScroll(this).spacing(10).onPageError(this).load();
            } else {
                // PdfViewLoad gets the view and this fragment in four listener roles, so a remote
                // load reports to the same callbacks as a local one.
                mLoad = new PdfViewLoad(mOrginalsongMusicPdf, this, this, this, this);
                mLoad.execute(mSongDetailBean.getList().getSpectrum());
            }
            // The flag is cleared whichever branch ran, so a failed remote load is not retried by
            // initData.
            isfrist = false;
        }
        mOrginalsongMusicPrice.setText(String.format(getResources().getString(R.string.money), mSongDetailBean.getList().getSpectrum_price()));
        // A status code of 0 means not purchased: the button shows the buy text and stays
        // clickable; any other code shows the bought text and is disabled, so onClick only sees
        // this button while unpaid.
        mOrginalsongMusicLijigoumai.setText(getString(mSongDetailBean.getStatus().getCode() == 0 ? R.string.lijigoumai : R.string.yigoumai));
        mOrginalsongMusicLijigoumai.setEnabled(mSongDetailBean.getStatus().getCode() == 0);
        pdfFileName = FileUtils.getPdfFileName(mSongDetailBean.getList().getOriginal_name(), mSongDetailBean.getList().getSinger());
        pdfFile = new File(FileUtils.getPdfDir() + pdfFileName);
        // The download icon shows whether the score file already exists locally.
        if (pdfFile.exists()) {
            mOrginalsongMusicXiazaiBtn.setImageResource(R.drawable.download_select);
        } else {
            mOrginalsongMusicXiazaiBtn.setImageResource(R.drawable.download_btn);
        }
    }

    @Override
    public void Refresh() {
        // Unlike initData there is no isfrist check, so every call reloads the PDF, either from
        // the cache file or through a new PdfViewLoad.
        super.Refresh();
        LogUtil.e("刷新      " + mSongDetailBean.getStatus().getCode() + "价钱   " + mSongDetailBean.getList().getSpectrum_price());
        File mFile;
        String pdfFilename = FileUtils.getPdfFileName(mSongDetailBean.getList().getOriginal_name(), mSongDetailBean.getList().getSinger());
        mFile = new File(FileUtils.getPdfDir() + pdfFilename);
        if (mFile.exists()) {
            mOrginalsongMusicPdf.fromFile(mFile).enableSwipe(true).defaultPage(0).swipeHorizontal(false).onMoveDistance(this)
                    .onLoad(this).onPageScroll(this).spacing(10).onPageError(this).load();
        } else {
            mLoad = new PdfViewLoad(mOrginalsongMusicPdf, this, this, this, this);
            mLoad.execute(mSongDetailBean.getList().getSpectrum());
        }
        mOrginalsongMusicPrice.setText(String.format(getResources().getString(R.string.money), mSongDetailBean.getList().getSpectrum_price()));
        mOrginalsongMusicLijigoumai.setText(getString(mSongDetailBean.getStatus().getCode() == 0 ? R.string.lijigoumai : R.string.yigoumai));
        mOrginalsongMusicLijigoumai.setEnabled(mSongDetailBean.getStatus().getCode() == 0);
        // This local variable shadows the field, so the name LoadPDF uses still comes from
        // initData.
        String pdfFileName = FileUtils.getPdfFileName(mSongDetailBean.getList().getOriginal_name(), mSongDetailBean.getList().getSinger());
        pdfFile = new File(FileUtils.getPdfDir() + pdfFileName);
        if (pdfFile.exists()) {
            mOrginalsongMusicXiazaiBtn.setImageResource(R.drawable.download_select);
        } else {
            mOrginalsongMusicXiazaiBtn.setImageResource(R.drawable.download_btn);
        }
    }

    /**
     * Empty, but required by OnLoadCompleteListener.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    /**
     * Page errors are ignored; the method only satisfies OnPageErrorListener.
     */
    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onScroll(float distanceX, float distanceY) {
        LogUtil.e("distanceX===：" + distanceX + "distanceY===" + distanceY);
        // Only moves below -20 count; for example a move reporting distanceY -25 passes, while -10
        // or any positive value is ignored.
        if (distanceY < -20) {
            if (mSongDetailBean == null) {
                return;
            }
            // All three must hold: unpaid (code 0), a non-zero price, and a first membership entry
            // with code 0; getIsmembers() must have at least one element. A free item, with price
            // 0, takes the else branch and hides the bar.
            if (mSongDetailBean.getStatus().getCode() == 0 && mSongDetailBean.getList().getSpectrum_price() != 0 && mSongDetailBean.getIsmembers().get(0).getCode() == 0) {
                mOrginalsongMusicGou.setVisibility(View.VISIBLE);
                mOrginalsongMusicGou.setAnimation(AnimationUtil.moveToViewLocation());
                // Turning swipe off and resetting the offset to 0 snaps the document back to the
                // top and keeps an unpaid user from scrolling further.
                mOrginalsongMusicPdf.setSwipeEnabled(false);
                mOrginalsongMusicPdf.setPositionOffset(0, false);
                if (!istanchu) {
                    // The right button opens the payment sheet; the left button only closes the
                    // dialog.
                    ShowAlertDialog.showAlertDialog(mActivity, new ShowAlertDialog.onClickRateDialog() {
                        @Override
                        public void onClickRight() {
                            PayMoney();
                        }

                        @Override
                        public void onClickLeft() {

                        }
                    });
                    istanchu = true;
                }
            } else {
                // The bar is hidden, but swipe is not re-enabled here.
                mOrginalsongMusicGou.setVisibility(View.GONE);
                mOrginalsongMusicGou.setAnimation(AnimationUtil.moveToViewBottom());
            }
        }
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {
        LogUtil.e("滑动" + page + "===positionOffset===" + positionOffset);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragement_orginalsong_music;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; only the buy button and the download icon are registered in
        // setListener.
        switch (v.getId()) {
            case R.id.orginalsong_accompaniment_member:
                PayMoney();
                break;
            case R.id.xiazai_btn:
                LogUtil.e("下载pdf");
                // An unpaid download tap opens the payment sheet instead of downloading.
                if (mSongDetailBean.getStatus().getCode() == 0) {
                    PayMoney();
                    LogUtil.e("下载pdf==getStatus未购买");
                } else {
                    LogUtil.e("下载pdf==getStatus购买了");
                    // On mobile data the user must confirm before LoadPDF runs; on other
                    // connections the download starts at once.
                    if (NetworkUtils.isActiveNetworkMobile(mActivity)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle(R.string.tips);
                        builder.setMessage(R.string.download_tips);
                        builder.setPositiveButton(R.string.download_tips_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadPDF();
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, null);
                        Dialog dialog = builder.create();
                        // Touching outside cannot dismiss the dialog; only its two buttons close
                        // it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        LoadPDF();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void LoadPDF() {
        LogUtil.e("下载" + " LoadPDF: " + mSongDetailBean.getList().getOriginal_name() + "===" + mSongDetailBean.getList().getSinger() + "=====" +
                mSongDetailBean.getList().getSpectrum() + "====" + pdfFile.getPath());
        // Disabling the icon blocks a second download from starting; only onReqFailed turns it
        // back on, so after a success it stays disabled.
        mOrginalsongMusicXiazaiBtn.setEnabled(false);
        dialog = new ProgressDialog(mActivity);
        dialog.setTitle("正在下载中...");
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置样式水平样式
        dialog.setCancelable(true);
        dialog.show();
        Tools.getInstance(mActivity).downLoadFile(mSongDetailBean.getList().getSpectrum(), FileUtils.getPdfDir(), pdfFileName
                , new Tools.ReqProgressCallBack<File>() {
                    @Override
                    public void onProgress(long total, long current) {
                        // The percentage is truncated to an int; for example current 512 of total
                        // 2048 gives 0.25 × 100 = 25.
                        dialog.setProgress((int) ((current / (double) total) * 100));
                        // The title changes only when the truncated value is exactly 100, which
                        // happens once current reaches total.
                        if (dialog.getProgress() == 100) {
                            dialog.setTitle("下载完成");
                        }
                    }

                    @Override
                    public void onReqSuccess(File downFile) {
                        dialog.setProgress(100);
                        dialog.setTitle("下载完成");
                        // Dismissal is posted with a 300 ms delay so the completed title stays
                        // visible for a moment.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 300);
                        // The local record stores the name, lyricist, composer, "." as signature,
                        // the full file path and type 1; Down then sends the same values to the
                        // server.
                        DBHelpUtil.addDownLocal(mSongDetailBean.getList().getOriginal_name(), mSongDetailBean.getList().getLyricist(), mSongDetailBean.getList().getComposer(), ".", FileUtils.getPdfDir() + pdfFileName, 1);
                        Down(mSongDetailBean.getList().getOriginal_id());
                    }

                    @Override
                    public void onReqFailed(String errMsg) {
                        dialog.setTitle("下载失败，请重新下载...");
                        dialog.dismiss();
                        // Re-enabling the icon lets the user retry after a failure.
                        mOrginalsongMusicXiazaiBtn.setEnabled(true);
                        NToast.shortToast(mActivity, "下载失败，请重新下载...");
                    }
                });

    }

    private void PayMoney() {
        // Guard for a fragment without a bean; the amount charged is the spectrum price.
        if (mSongDetailBean == null) {
            return;
        }
        double pay_amount = mSongDetailBean.getList().getSpectrum_price();
        // Passing this as the PaymentButton makes the sheet call back Payment with the chosen
        // option.
        BottomDialogPaymentFragment bdf = new BottomDialogPaymentFragment(mSongDetailBean.getList().getOriginal_id(), mSongDetailBean.getList().getCover(),
                mSongDetailBean.getList().getOriginal_name(), PreferencesUtil.getString("Name"), pay_amount, this);
        bdf.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "BottomDialogFragment");
    }

    @Override
    public void Payment(int payID, String id, double pay_amount, String payName) {
        // payID is the view id of the chosen option; any other id does nothing.
        switch (payID) {
            case R.id.payment_weixin:
                // The stored "result" flag is reset to false before the WeChat request starts.
                PreferencesUtil.saveBoolean("result", false);
                HttpClient.PayWeChat(id, PreferencesUtil.getString("uid"), pay_amount, payName, "1", api);
                break;
            case R.id.payment_zhifubao:
                // The Alipay request's response arrives in mStringCallback, which runs the
                // payment.
                HttpClient.PayAliChat(id, PreferencesUtil.getString("uid"), pay_amount, payName, "1", mStringCallback);
                break;
            default:
                break;
        }
    }

    //下载完成后通知后台
    private void Down(String id) {
        // The request is tagged with this fragment so OkHttpUtils can cancel it by tag; both the
        // success and error responses are ignored.
        OkHttpUtils.post().url("https://api.example/api/track/downOriginal")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("name", mSongDetailBean.getList().getOriginal_name())
                .addParams("composer", mSongDetailBean.getList().getComposer())
                .addParams("lyricist", mSongDetailBean.getList().getLyricist())
                .addParams("signature", ".")
                .addParams("type", "1")
                .tag(this).build()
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
     * The what-code that mHandler matches to recognise an Alipay result message.
     */
    private static final int SDK_PAY_FLAG = 1;

    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e("支付宝" + e.getMessage());
        }

        @Override
        public void onResponse(final String response, int id) {
            // The response body is used directly as the order info for PayTask.payV2.
            LogUtil.e("支付宝" + response);
            // payV2 blocks until the payment flow ends, so it runs on a new thread, and its result
            // map is sent to mHandler so the UI is updated off this thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(response, true);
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        NToast.shortToast(mActivity, "支付成功 请点击下载按钮下载歌谱");
                        // On success the broadcast carries Refresh = 0 with
                        // OriginalSongDetailActivity.Action, so whatever receives that action can
                        // update the purchase state.
                        Intent intent = new Intent();
                        intent.putExtra("Refresh", 0);
                        intent.setAction(OriginalSongDetailActivity.Action);
                        mActivity.sendBroadcast(intent);
                    } else {
                        NToast.shortToast(mActivity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
