/*
 * Displays a lesson's score as a PDF, with purchase, redemption, share and download actions.
 * initView reads the lesson id from the intent and initData fetches the lesson detail by that id.
 * setData then wires the buttons and either renders the cached PDF or calls DownloadPDF, which
 * shows a progress dialog and renders the file when it arrives. The type flag starts at 0 and
 * becomes 1 once the detail arrives, the request fails or a render finishes or errors. Only after
 * that do the close button and the back key call finish(1).
 */
package com.zaldatia.jzs.view.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.FileUtil
import com.zaldatia.jzs.utils.Tools
import com.zaldatia.jzs.view.dialog.BottomDialogTaocan

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_gepu.*

import java.io.File

class GePuActivity : BaseActivity() ,OnLoadCompleteListener, OnPageScrollListener,OnPageErrorListener, OnErrorListener{
    /**
     * Lesson id from the "id" extra, or 0 when the extra is missing; used for the detail request
     * and the package redemption.
     */
    var id = 0
    private var dialog: ProgressDialog? = null
    private var pdfFile: File? = null
    private var pdfFileName: String = ""
    /**
     * Stays 0 until the detail request succeeds or fails, or a load, page error or render error is
     * reported; the close button and back handling act only when it is 1.
     */
    var type = 0
    /**
     * Becomes true once onPageScrolled has handled the last page; setData resets it so a reload
     * can show the warning again.
     */
    private var istanchu = false
    private var bean: LessonDetail? = null
    /**
     * Holds only the detail subscriptions and is cleared in onDestroy; purchase requests use their
     * own local containers.
     */
    private val detailDisposables = CompositeDisposable()

    companion object {

        // Puts the lesson id under the same "id" key that initView reads back.
        fun jump(context: Context, id: Int) {
            val intent = Intent(context, GePuActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun start() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_gepu
    }

    /**
     * The spinner shown here is hidden by the request-failure path, loadComplete, DownloadPDF, or
     * checkPermis when it asks for permissions.
     */
    override fun initData() {
        progress.visibility = View.VISIBLE

        getData()
    }

    /**
     * The request runs on io and results arrive on main. On success type becomes 1 even when data
     * is null; in that case nothing else changes and the spinner stays visible. getData runs again
     * after a redemption and after an 888888 result, so setData can run several times and rebind
     * every listener.
     */
    fun getData() {
        detailDisposables.add(RetrofitManager.getService().getReadDetail(id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ result ->
                type = 1
                if (result.data != null) {
                    setData(result.data!!)
                }
            }, {
                type = 1
                progress.visibility = View.GONE
            }))
    }

    /**
     * Keeps the detail in bean, which DownloadPDF and onPageScrolled dereference with !!, so those
     * must only run after this. Then it sets up the purchase UI, the share and download handlers,
     * and renders or downloads the file.
     */
    private fun setData(data: LessonDetail) {
        bean = data
        mOreadmusicSearchOriginalSongdetailPdf.setSwipeEnabled(false)
        rl_warning.visibility = View.GONE
        istanchu = false
        // The download target name and the cache path use the same name, so a finished download
        // lands exactly at pdfFile.
        pdfFileName = FileUtil.getPdfFileName(data.track_name)
        pdfFile = File(FileUtil.getPdfDir(mContext) + FileUtil.getPdfFileName(data.track_name))
        // The buy bar appears only when the lesson is not free and its price differs from "0". For
        // example free=false with price "12" shows "￥12", while price "0" takes the else branch
        // even when free is false.
        if (!data.free && data.track_price!="0") {
            buy.setOnClickListener {
                if (ClickChecker.isDoubleClick(it))
                    return@setOnClickListener
                // A positive gepunum offers redemption from a package instead of payment.
                // Otherwise an order is created and CheckOrderActivity opens with type 5 and the
                // new order id.
                if (data.gepunum > 0) {
                    val taocan = BottomDialogTaocan(mContext)
                    taocan.initData(data.gepunum)
                    taocan.setDialogListener(object : BottomDialogTaocan.DialogListener {
                        override fun onSubmit() {
                            var compositeDisposable = CompositeDisposable()
                            compositeDisposable.add(
                                RetrofitManager.getService().taocan(id.toString(), 1)
                                    .compose(SchedulerUtils.ioToMain()).subscribe({ result ->
                                        getData()
                                        this@GePuActivity.showCenterToast("兑换成功")
                                        taocan.dismiss()
                                    }, {

                                    })
                            )
                        }
                    })
                    taocan.show()
                } else {
                    var compositeDisposable = CompositeDisposable()
                    compositeDisposable.add(
                        RetrofitManager.getService()
                            .createOrder(1, data.track_price, data.track_name, "0", data.id.toString())
                            .compose(SchedulerUtils.ioToMain()).subscribe({ result ->
                                if (result.data != null) {
                                    CheckOrderActivity.jump(
                                        this@GePuActivity,
                                        data,
                                        5,
                                        result.data!!.id.toString()
                                    )
                                }

                            }, {

                            })
                    )
                }
            }
            readmusic_search_original_songdetail_gou.visibility = View.VISIBLE
            accompanimentPrice.text = "￥" + data.track_price
        } else {
            readmusic_search_original_songdetail_gou.visibility = View.GONE
            xiazai_btn.visibility = View.VISIBLE
        }
        // A cached file hides the download button whichever branch above showed it.
        pdfFile?.let {
            if (it.exists())
                xiazai_btn.visibility = View.GONE
        }
        iv_share.setOnClickListener {

            // A price of "0" requires isvip == 1; failing that, a free lesson may be shared, and
            // anything else gets a buy prompt. In the allowed cases an existing file is shared at
            // once. A missing file starts checkPermis, and a toast tells the user to share after
            // downloading.
            if (data.track_price == "0") {
                if (data.isvip == 1) {
                    var uri: Uri? = null
                    pdfFile?.let {
                        if (it.exists()) {
                            // From API 24 a raw file URI cannot be handed to another app, so a
                            // FileProvider content URI under authority "com.zaldatia.jzs" is built
                            // instead.
                            if (Build.VERSION.SDK_INT >= 24) {
                                uri = FileProvider.getUriForFile(mContext, "com.zaldatia.jzs", it)
                            } else {
                                uri = Uri.fromFile(it)
                            }
                            val intent: Intent =
                                Intent("android.intent.action.SEND");
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            intent.setType("application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory("android.intent.category.DEFAULT");
                            // Limits the send intent to one fixed package; when nothing there
                            // resolves it, resolveActivity returns null and a toast appears
                            // instead.
                            intent.setPackage("com.tencent.mm");
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(
                                    this,
                                    "没有可以处理该pdf文件的应用",
                                    Toast.LENGTH_SHORT
                                ).show();
                            }
                            return@setOnClickListener
                        }
                    }
                    checkPermis()
                    this.showCenterToast("下载后分享")
                } else
                    this.showCenterToast("请去开通会员")
            } else if (data.free) {
                var uri: Uri? = null
                pdfFile?.let {
                    if (it.exists()) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(mContext, "com.zaldatia.jzs", it)
                        } else {
                            uri = Uri.fromFile(it)
                        }
                        val intent: Intent =
                            Intent("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.setType("application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setPackage("com.tencent.mm");
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(
                                this,
                                "没有可以处理该pdf文件的应用",
                                Toast.LENGTH_SHORT
                            ).show();
                        }
                        return@setOnClickListener
                    }
                }
                checkPermis()
                this.showCenterToast("下载后分享")
            } else
                this.showCenterToast("请先购买")
        }
        // Does nothing when the file is already cached; otherwise the download goes through the
        // permission check.
        xiazai_btn.setOnClickListener {
            pdfFile?.let {
                if (it.exists()) {
                    return@setOnClickListener
                }
            }
            checkPermis()
        }

        // A cached file renders at once with horizontal swipe. Otherwise the download starts
        // directly here, without the permission check the buttons use.
        if (pdfFile != null && pdfFile!!.exists()) {
            xiazai_btn.visibility=View.GONE
            mOreadmusicSearchOriginalSongdetailPdf.fromFile(pdfFile)
                .enableSwipe(true).defaultPage(0).pageFling(true).swipeHorizontal(true)
                .onLoad(this).onPageScroll(this).spacing(10)
                .onPageError(this).load()

        } else {
            DownloadPDF()
        }
    }

    /**
     * Downloads only when both storage permissions are granted. Otherwise it hides the spinner and
     * requests both with request code 1; exceptions are only printed.
     */
    private fun checkPermis() {
        try {
            if (ActivityCompat.checkSelfPermission(
                    mContext,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat
                    .checkSelfPermission(
                        mContext,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
            ) {
                //如果有权限直接调用方法
                DownloadPDF()
            } else {
                progress.visibility = View.GONE
                requestPermissions(
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 1
                );
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces dialog on every call and makes it non-cancelable, so the user waits until the
     * download succeeds or fails. Its 0–100 range matches the percentage computed in onProgress.
     */
    private fun DownloadPDF() {
        dialog = ProgressDialog(this)
        dialog!!.setTitle("正在下载中...")
        dialog?.max = 100
        dialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog?.setCancelable(false)
        progress.visibility = View.GONE
        dialog?.show()

        Tools.getInstance(this)
            .downLoadFile(bean!!.track_spectrum, FileUtil.getPdfDir(mContext), pdfFileName, object :
                Tools.ReqProgressCallBack<File>() {
                override fun onProgress(total: Long, current: Long) {
                    // The fraction is taken in double before scaling; current 512 of total 2048
                    // gives 0.25 * 100 = 25.
                    dialog?.progress = (current / total.toDouble() * 100).toInt()
                    if (dialog?.progress == 100) {
                        dialog?.setTitle("下载完成")
                    }
                }

                override fun onReqSuccess(result: File) {
                    dialog?.progress = 100
                    dialog?.setTitle("下载完成")
                    // The 300 ms delay keeps the completed state visible before the dialog closes.
                    Handler().postDelayed({ dialog?.dismiss() }, 300)
                    // Checks pdfFile rather than the returned file. Horizontal swipe here follows
                    // bean.free, unlike the cached path, which always swipes horizontally.
                    if (pdfFile!!.exists()) {
                        mOreadmusicSearchOriginalSongdetailPdf.fromFile(pdfFile).enableSwipe(true).defaultPage(0)
                            .swipeHorizontal(bean!!.free).pageFling(true).onError(this@GePuActivity).onLoad(this@GePuActivity)
                            .onPageScroll(this@GePuActivity).spacing(10)
                            .onPageError(this@GePuActivity)
                            .load()
                        type = 1
                    } else {
                        this@GePuActivity.showCenterToast("加载错误")
                        type = 1
                    }
                }

                override fun onReqFailed(errorMsg: String?) {
                    dialog?.setTitle("下载失败，请重新下载...")
                    dialog?.dismiss()
                }
            })
    }

    /**
     * The title bar grows by the status bar height, for example 48 px + 24 px = 72 px. Both
     * storage permissions are requested up front when either is missing.
     */
    override fun initView() {
        id = intent.getIntExtra("id", 0)
        iv_close.setOnClickListener {
            if (type == 1)
                finish(1)
        }
        val layoutParams = title_bar.layoutParams
        layoutParams.height = layoutParams.height + getStatusBarHeight(mContext)
        title_bar.layoutParams = layoutParams

        if (!isPermissionGranted())
            requestPermission()
    }

    /**
     * Rendering done: the spinner hides and close/back become active.
     */
    override fun loadComplete(nbPages: Int) {
        progress.visibility = View.GONE
        type = 1;
    }

    override fun onPageScrolled(page: Int, positionOffset: Float) {

        // Fires on the last page index or beyond; with 5 pages it triggers at page 4.
        if (mOreadmusicSearchOriginalSongdetailPdf.pageCount - 1 <= page) {
            // A price of "0" without vip shows the warning and locks swiping. In the other branch
            // the warning and the lock apply only to non-free lessons. Either way istanchu is set,
            // so this runs once per setData.
            if (bean!!.track_price == "0" && bean!!.isvip != 1) {
                if (!istanchu) {
                    rl_warning.visibility = View.VISIBLE
                    mOreadmusicSearchOriginalSongdetailPdf.setSwipeEnabled(false)
                    istanchu = true
                }
            } else {
                if (!istanchu) {
                    if (!bean!!.free) {
                        rl_warning.visibility = View.VISIBLE
                        mOreadmusicSearchOriginalSongdetailPdf.setSwipeEnabled(false)
                    }
                    istanchu = true
                }
            }
        }
    }

    /**
     * A page failure still counts as finished loading, so the user is not trapped on the screen.
     */
    override fun onPageError(page: Int, t: Throwable?) {
        type = 1
    }

    private fun isPermissionGranted(): Boolean {
        val permission1 = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val permission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        return permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), 0xC0DE
        )
    }

    /**
     * finish(1) runs only once type is 1, while super's back handling runs in every case.
     */
    override fun onBackPressed() {
        if (type == 1)
            finish(1)
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key even while type is 0, so back does nothing until
        // loading has finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 1)
                finish(1)
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 888888, RESULT_OK and non-null data reloads the detail
        // through getData.
        if (requestCode == 888888 && resultCode == Activity.RESULT_OK && data != null) {
            getData()
        }
    }

    /**
     * A render error also sets type to 1 so close and back keep working.
     */
    override fun onError(t: Throwable?) {
        type = 1
    }

    /**
     * Clearing the detail subscriptions stops their callbacks from touching views after
     * destruction; the PDF view is then released.
     */
    override fun onDestroy() {
        super.onDestroy()
        detailDisposables.clear()
        mOreadmusicSearchOriginalSongdetailPdf.isActivated=false
        mOreadmusicSearchOriginalSongdetailPdf.recycle()
    }
}
