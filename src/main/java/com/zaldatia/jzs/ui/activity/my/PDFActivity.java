/*
 * Opens a local PDF whose path comes from the "LocFilePath" extra and shows a simulated progress
 * bar until the viewer reports that loading is done. initFindViewById starts the load and sends
 * the first message to handler. Each message advances the bar by 9 and schedules the next one a
 * second later, stopping at 99. loadComplete cancels pending messages, fills the bar to 100 and
 * hides it, and onDestroy clears the handler so no delayed message outlives the activity.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.utils.LogUtil;

import java.io.File;

import me.jingbin.progress.WebProgress;

public class PDFActivity extends BaseActivity implements OnLoadCompleteListener {
    private PDFView mPdfRead;
    private WebProgress mProgress;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initFindViewById() {
        mPdfRead = (PDFView) findViewById(R.id.pdf_read);
        mProgress = findViewById(R.id.progress);
        mProgress.setColor("#D81B60");
        String locFilePath = getIntent().getStringExtra("LocFilePath");
        LogUtil.e("读到的路径是"+locFilePath);
        // locFilePath must be non-null, because new File(null) throws NullPointerException.
        File file = new File(locFilePath);
        mPdfRead.fromFile(file)
                .defaultPage(0)
                .swipeHorizontal(false)
                .scrollHandle(new DefaultScrollHandle(mActivity))
                .spacing(10)
                .onLoad(this)
                .load();
        handler.sendEmptyMessage(1);
        mProgress.show();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_pdf;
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
    public String setTitleText() {
        return getIntent().getStringExtra("type_title");
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    /**
     * Counts 0, 9, 18 … 99. The eleventh step lands exactly on 99, so the equality check below
     * stops the loop after about eleven seconds. A step that does not divide 99 would pass the
     * stop value and keep ticking.
     */
    private int currentProgress = 0;
    //    加载完成前每秒推进一次模拟进度，到99停止
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (currentProgress == 99) {
                handler.removeCallbacksAndMessages(null);
                return;
            }
            currentProgress += 9;
            mProgress.setWebProgress(currentProgress);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    public void loadComplete(int nbPages) {
        handler.removeCallbacksAndMessages(null);
        mProgress.setWebProgress(100);
        mProgress.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
