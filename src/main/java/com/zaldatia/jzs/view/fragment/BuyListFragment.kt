/*
 * Shows one category of purchased orders in a pull-to-refresh list and lets the user download,
 * delete or send the file attached to an order. The category comes from the "type" argument set by
 * getInstance; initView puts one of four adapters on the list, all backed by the same mutableList,
 * and wires refresh and load-more to the presenter. The presenter answers through setOrderList,
 * which replaces or extends the list and sets the download, delete and share callbacks of the
 * music and accompany adapters. A download runs from checkPermis through DownloadPDF, which
 * fetches the order's detail by gid and streams the file while a progress dialog tracks it.
 */
package com.zaldatia.jzs.view.fragment

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hazz.kotlinmvp.base.BaseFragment
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.BuyFragmenAccompanyAdapter
import com.zaldatia.jzs.adapter.BuyFragmenLessonAdapter
import com.zaldatia.jzs.adapter.BuyFragmenMusicAdapter
import com.zaldatia.jzs.adapter.BuyFragmenReadAdapter
import com.zaldatia.jzs.bean.OrderBean
import com.zaldatia.jzs.contract.BuyListContract
import com.zaldatia.jzs.custom.TwinklingRefreshDelayLayout
import com.zaldatia.jzs.presenter.BuyListPresenter
import com.zaldatia.jzs.utils.FileUtil
import com.zaldatia.jzs.utils.Tools

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File

/**
 * Description:BuyListFragment
 */
class BuyListFragment : BaseFragment(), BuyListContract.View {

    /**
     * Download callbacks read this field, not a captured copy, so they act on whichever dialog the
     * latest DownloadPDF call created.
     */
    var dialog: ProgressDialog? = null
    /**
     * Tab category, expected to be 1 to 4 and read from arguments in initView; any other value
     * sets no adapter and sends no request.
     */
    var type = 1
    /**
     * Holds the detail requests started by DownloadPDF so onDestroyView can dispose of them.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * Created on first use; initView attaches this fragment to it and onDestroy detaches it.
     */
    private val mPresenter: BuyListPresenter by lazy {
        BuyListPresenter()
    }

    /**
     * Shared backing list of all four adapters; setOrderList changes it in place, and positions
     * passed to adapter callbacks index into it.
     */
    private val mutableList: MutableList<OrderBean> = mutableListOf<OrderBean>()


    /**
     * Only the adapter that matches type goes on the RecyclerView, but setOrderList sets listeners
     * on this adapter and the accompany adapter for every type, which creates both.
     */
    internal val buyFragmenMusicAdapter: BuyFragmenMusicAdapter by lazy {
        BuyFragmenMusicAdapter(mContext, mutableList)
    }

    internal val buyFragmenAccompanyAdapter: BuyFragmenAccompanyAdapter by lazy {
        BuyFragmenAccompanyAdapter(mContext, mutableList)
    }

    private val buyFragmenReadAdapter: BuyFragmenReadAdapter by lazy {
        BuyFragmenReadAdapter(mContext, mutableList)
    }


    private val buyFragmenLessonAdapter: BuyFragmenLessonAdapter by lazy {
        BuyFragmenLessonAdapter(mContext, mutableList)
    }


    companion object {
        /**
         * The code is stored in the arguments bundle, which Android restores when the fragment is
         * recreated, and initView reads it back.
         */
        fun getInstance(code: Int): BuyListFragment {
            val fragment = BuyListFragment()
            val bundle = Bundle()
            bundle.putInt("type", code)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_buy_list

    override fun everyLoad() {

    }

    override fun onDestroyView() {
        // Disposing pending requests here matters because their success path dereferences view,
        // which no longer exists after this point.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun initView() {
        mPresenter.attachView(this)
        // Missing arguments fall back to type 1.
        type = if (arguments != null) arguments!!.getInt("type") else 1
        view!!.findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list)
                .setOnRefreshListener(object : RefreshListenerAdapter() {
                    override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                        // Tab types map to order types 1→1, 2→2, 3→5 and 4→6; onLoadMore and
                        // lazyLoad repeat this mapping, so a change must be made in all three.
                        when (type) {
                            1 -> mPresenter.getOrderList(false, 1, 1)
                            2 -> mPresenter.getOrderList(false, 2, 1)
                            3 -> mPresenter.getOrderList(false, 5, 1)
                            4 -> mPresenter.getOrderList(false, 6, 1)
                        }
                    }

                    // Same mapping as onRefresh, with true as the first argument so setOrderList
                    // appends instead of replacing.
                    override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                        when (type) {
                            1 -> mPresenter.getOrderList(true, 1, 1)
                            2 -> mPresenter.getOrderList(true, 2, 1)
                            3 -> mPresenter.getOrderList(true, 5, 1)
                            4 -> mPresenter.getOrderList(true, 6, 1)
                        }
                    }
                })
        view!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(mContext)
        // Picks the adapter for this tab; all four render the same mutableList.
        when (type) {
            1 -> {
                view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenMusicAdapter
            }
            2 -> {
                view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenAccompanyAdapter
            }
            3 -> view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenReadAdapter
            4 -> view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenLessonAdapter
        }
        view!!.findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a 20 px bottom gap to the last row only, found by comparing against the
                // list size; with 5 orders, position 4 gets the gap.
                if (parent.getChildLayoutPosition(view) == mutableList.size - 1) {
                    outRect.set(0, 0, 0, 20)
                }
            }
        })
    }

    /**
     * First load asks for the same page as a pull-to-refresh.
     */
    override fun lazyLoad() {
        when (type) {
            1 -> mPresenter.getOrderList(false, 1, 1)
            2 -> mPresenter.getOrderList(false, 2, 1)
            3 -> mPresenter.getOrderList(false, 5, 1)
            4 -> mPresenter.getOrderList(false, 6, 1)
        }
    }

    /**
     * The loading, empty and error callbacks are left empty, so nothing extra is shown for those
     * states.
     */
    override fun showLoading() {
    }

    override fun showEmpty() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    /**
     * Handles every presenter response, whether it came from refresh, load-more or the first load.
     */
    override fun setOrderList(isLoadMore: Boolean, list: List<OrderBean>) {
        // A refresh ends the refresh animation and drops old rows, and load-more ends the footer
        // and appends. Example: 10 rows plus a load-more of 10 gives 20; a refresh returning 10
        // gives 10.
        if (!isLoadMore) {
            view!!.findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list).finishRefreshWithDelay()
            mutableList.clear()
        } else {
            view!!.findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list).finishLoadMoreWithDelay()
        }
        mutableList.addAll(list)
        // Only the adapter shown for this type is notified of the new data.
        when (type) {
            1 -> buyFragmenMusicAdapter.notifyDataSetChanged()
            2 -> buyFragmenAccompanyAdapter.notifyDataSetChanged()
            3 -> buyFragmenReadAdapter.notifyDataSetChanged()
            4 -> buyFragmenLessonAdapter.notifyDataSetChanged()
        }

        // These listeners are set again on every response, after the list has been updated.
        buyFragmenMusicAdapter.setOnSelect(object : BuyFragmenMusicAdapter.OnSelectListener {
            override fun down(position: Int) {
                checkPermis(position, "PDF")
            }

            override fun delete(position: Int) {
                // Removes the local file, with its path built the same way DownloadPDF builds its
                // target but from this order's track name; the order row itself stays and is only
                // redrawn.
                FileUtil.deleteFile(FileUtil.getPdfDir(mContext) + FileUtil.getPdfFileName(mutableList[position].track.track_name))
                buyFragmenMusicAdapter.notifyDataSetChanged()
            }

            override fun share(position: Int) {
                val filePath = FileUtil.getPdfDir(mContext) + FileUtil.getPdfFileName(mutableList[position].track.track_name)
                // A file missing from disk makes share start a download instead.
                if (FileUtil.isFileExist(filePath)) {
                    val file = File(filePath)
                    if (file.exists()) {
                        var uri: Uri?
                        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(mContext, "com.zaldatia.jzs", file)
                        } else {
                            Uri.fromFile(file)
                        }
                        val handlerIntent = Intent(Intent.ACTION_SEND)
                        handlerIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        handlerIntent.type = "application/pdf"
                        handlerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        handlerIntent.addCategory(Intent.CATEGORY_DEFAULT)
                        // The intent is restricted to one fixed package, and the resolveActivity
                        // check means nothing happens when no matching activity is installed.
                        handlerIntent.setPackage("com.tencent.mm")
                        if (handlerIntent.resolveActivity(mContext.packageManager) != null) {
                            mContext.startActivity(handlerIntent)
                        }

                    } else {
                        checkPermis(position, "PDF")
                    }

                } else {
                    checkPermis(position, "PDF")
                }
            }
        })

        // Mirrors the music listeners, but uses the music directory and file name and passes
        // "MUSIC" as the download type.
        buyFragmenAccompanyAdapter.setOnSelect(object : BuyFragmenAccompanyAdapter.OnSelectListener {
            override fun delete(position: Int) {
                FileUtil.deleteFile(FileUtil.getMusicDir(mContext) + FileUtil.getMusicFileName(mutableList[position].track.track_name))
                buyFragmenAccompanyAdapter.notifyDataSetChanged()
            }

            // Selecting a row does nothing.
            override fun select(position: Int) {
            }

            override fun down(position: Int) {
                checkPermis(position, "MUSIC")

            }
            override fun share(position: Int) {
                val filePath = FileUtil.getMusicDir(mContext) + FileUtil.getMusicFileName(mutableList[position].track.track_name)
                if (FileUtil.isFileExist(filePath)) {
                    val file = File(filePath)
                    if (file.exists()) {
                        var uri: Uri?
                        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(mContext, "com.zaldatia.jzs", file)
                        } else {
                            Uri.fromFile(file)
                        }
                        val handlerIntent = Intent(Intent.ACTION_SEND)
                        handlerIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        // Same send flow as the PDF share, with an audio MIME type.
                        handlerIntent.type = "audio/mpeg"
                        handlerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        handlerIntent.addCategory(Intent.CATEGORY_DEFAULT)
                        handlerIntent.setPackage("com.tencent.mm")
                        if (handlerIntent.resolveActivity(mContext.packageManager) != null) {
                            mContext.startActivity(handlerIntent)
                        }
                    } else {
                        checkPermis(position, "MUSIC")
                    }

                } else {
                    checkPermis(position, "MUSIC")
                }
            }
        })

    }

    /**
     * Starts a download only when both storage permissions are already granted; otherwise it hides
     * the spinner and asks for them with request code 1, and the download is not started on that
     * path.
     */
    private fun checkPermis(position: Int, types: String) {
        try {


            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                this.DownloadPDF(mutableList[position], types)
            } else {
                view!!.findViewById<ProgressBar>(R.id.mainProgress).visibility = View.GONE
                requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1);
            }
        } catch (e: Exception) {
            // Any exception, such as a position outside mutableList, is printed and swallowed.
            e.printStackTrace()
        }
    }

    /**
     * 判断权限
     */
    private fun isPermissionGranted(): Boolean {
        // True only when both the write and the read storage permissions are granted.
        val WritePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val ReadPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
        return WritePermission == PackageManager.PERMISSION_GRANTED && ReadPermission == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        // Asks through the host activity, so the result is delivered to the activity rather than
        // to this fragment.
        ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 49374)
    }

    /**
     * type "PDF" selects the PDF directory and file name; any other string selects the music
     * directory and file name.
     */
    private fun DownloadPDF(order: OrderBean, type: String) {
        // The request does not block, so the download below proceeds whether or not it is granted.
        if (!isPermissionGranted()) {
            requestPermission()
        }
        view!!.findViewById<ProgressBar>(R.id.mainProgress).visibility = View.VISIBLE
        // Fetches the order's detail by gid, on an IO thread, and delivers the result on the main
        // thread.
        val disposable: Disposable = RetrofitManager.getService().getReadDetail(order.gid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ result ->
                    result.data?.let {
                        // When result.data is null, no dialog opens and no download starts.
                        dialog = ProgressDialog(mContext)
                        dialog?.setTitle("正在下载中...")
                        dialog?.max = 100
                        dialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                        dialog?.setCancelable(false)
                        view!!.findViewById<ProgressBar>(R.id.mainProgress).visibility = View.GONE
                        dialog?.show()
                        var filename = ""
                        var path = ""
                        if (type == "PDF") {
                            filename = FileUtil.getPdfFileName(result.data!!.track_name)
                            path = FileUtil.getPdfDir(mContext)
                        } else {
                            filename = FileUtil.getMusicFileName(result.data!!.track_name)
                            path = FileUtil.getMusicDir(mContext)

                        }
                        // Both types download the detail's track_spectrum URL into the chosen
                        // directory under the chosen name.
                        Tools.getInstance(mContext).downLoadFile(result.data!!.track_spectrum, path, filename,
                                object : Tools.ReqProgressCallBack<File>() {
                                    override fun onProgress(total: Long, current: Long) {
                                        // Converts bytes to a percent, for example 512 of 2048
                                        // bytes gives 25.
                                        dialog?.progress = (current.toDouble() / total * 100).toInt()
                                        if (dialog?.progress == 100) {
                                            dialog?.setTitle("下载完成")
                                        }
                                    }

                                    override fun onReqSuccess(result: File) {

                                        dialog?.progress = 100
                                        dialog?.setTitle("下载完成")
                                        // Redraws the list of the matching type: PDF downloads
                                        // refresh the music adapter and others refresh the
                                        // accompany adapter.
                                        if (type == "PDF") buyFragmenMusicAdapter.notifyDataSetChanged() else buyFragmenAccompanyAdapter.notifyDataSetChanged()
                                        val handler = Handler()
                                        // Dismissing after 300 ms leaves the completion title
                                        // visible briefly.
                                        handler.postDelayed({
                                            dialog?.dismiss()
                                        }, 300)
                                    }

                                    override fun onReqFailed(errorMsg: String?) {
                                        dialog?.setTitle("下载失败，请重新下载...")
                                        // The failure title is set, but the dialog is dismissed
                                        // straight away.
                                        dialog?.dismiss()
                                    }
                                })
                    }
                }, {
                    // Hides the spinner and shows a failure toast; the safe calls allow for the
                    // view being gone.
                    view?.findViewById<ProgressBar>(R.id.mainProgress)?.visibility = View.GONE
                    Toast.makeText(mContext, "下载失败，请重新下载...", Toast.LENGTH_SHORT).show()
                })
        // Tracked so onDestroyView can dispose of the request.
        compositeDisposable.add(disposable)

    }

}
