/*
 * Shows the signed-in user's orders for one status, in four switchable kinds (score,
 * accompaniment, reading, lesson), and lets the user cancel, pay for, download, share or delete
 * the files of an order. The four adapters all draw from one shared list. refreshList clears that
 * list and asks BuyListPresenter for the current kind, and the presenter hands each page back
 * through setOrderList, which appends it. Downloads go through checkPermis, then DownloadPDF, then
 * the Tools downloader, and the finished file is later found by the same dir-plus-name path that
 * share and delete build. The presenter and EventBus are attached in initView and released in
 * onDestroy.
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
import android.widget.TextView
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
import com.zaldatia.jzs.adapter.OrderFragmenAccompanyAdapter
import com.zaldatia.jzs.adapter.OrderFragmenLessonAdapter
import com.zaldatia.jzs.adapter.OrderFragmenMusicAdapter
import com.zaldatia.jzs.adapter.OrderFragmenReadAdapter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.bean.OrderBean
import com.zaldatia.jzs.contract.BuyListContract
import com.zaldatia.jzs.custom.TwinklingRefreshDelayLayout
import com.zaldatia.jzs.presenter.BuyListPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.FileUtil
import com.zaldatia.jzs.utils.Tools
import com.zaldatia.jzs.view.activity.CheckOrderActivity
import com.zaldatia.jzs.wxapi.EventBean
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllOrderListFragment : BaseFragment(), BuyListContract.View {

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_list
    }
    /**
     * Order status read from the arguments in initView and passed to every presenter request and
     * adapter; stays 0 until then.
     */
    var status = 0
    /**
     * Selected tab, 1 to 4; it picks both the adapter and the server kind (1, 2, 5, 6) in
     * refreshList and onLoadMore.
     */
    var type = 1
    /**
     * Horizontal download dialog; it is replaced each time DownloadPDF gets order details, so only
     * the latest download is shown.
     */
    var dialog: ProgressDialog? = null
    /**
     * Holds the detail requests started by DownloadPDF so they are dropped when the view is
     * destroyed.
     */
    private val mDisposables = CompositeDisposable()
    /**
     * Clears rather than disposes, so the container can still take new requests if the view is
     * created again.
     */
    override fun onDestroyView() {
        mDisposables.clear()
        super.onDestroyView()
    }
    /**
     * Undoes the attachView and EventBus registration done in initView.
     */
    override fun onDestroy() {
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    companion object {
        /**
         * Puts status into the arguments bundle; initView reads it back, and a missing key falls
         * back to 0.
         */
        fun getInstance(status: Int): AllOrderListFragment {
            val allOrderListFragment = AllOrderListFragment()
            val bundle = Bundle()
            bundle.putInt("status", status)
            allOrderListFragment.arguments = bundle
            return allOrderListFragment
        }
    }

    /**
     * Created on first use; initView attaches this fragment before any request is made.
     */
    private val mPresenter by lazy { BuyListPresenter() }
    /**
     * Single backing list shared by all four adapters; only the adapter set on rv_list shows it,
     * and refreshList clears it whenever the tab changes.
     */
    private val mutableList = mutableListOf<OrderBean>()
    /**
     * Lazy, so status is captured when the adapter is first touched; initView sets status before
     * it registers listeners, which is what gives the adapters the argument value rather than 0.
     */
    val buyFragmenMusicAdapter by lazy {
        OrderFragmenMusicAdapter(mContext, mutableList, status)
    }

    val buyFragmenAccompanyAdapter by lazy {
        OrderFragmenAccompanyAdapter(mContext, mutableList, status)
    }

    private val buyFragmenReadAdapter by lazy {
        OrderFragmenReadAdapter(mContext, mutableList, status)
    }

    private val buyFragmenLessonAdapter by lazy {
        OrderFragmenLessonAdapter(mContext, mutableList, status)
    }

    /**
     * Order here matters: the presenter is attached and status read before any adapter is touched
     * or a request can fire.
     */
    override fun initView() {
        mPresenter.attachView(this)
        status = arguments?.getInt("status") ?: 0
        EventBus.getDefault().register(this)
        view!!.findViewById<TextView>(R.id.tv_gepu)
            .setOnClickListener {
                // When ClickChecker reports a double click, the tap is ignored, so a fast second
                // tap does not start a second refresh.
                if (ClickChecker.isDoubleClick(it)) {
                    return@setOnClickListener
                }
                view!!.findViewById<TextView>(R.id.tv_gepu).setTextColor(resources.getColor(R.color.white))
                view!!.findViewById<TextView>(R.id.tv_banzou).setTextColor(resources.getColor(R.color.nbb_909090))
                view!!.findViewById<TextView>(R.id.tv_fandu).setTextColor(resources.getColor(R.color.nbb_909090))
                view!!.findViewById<TextView>(R.id.tv_yinyueketang).setTextColor(resources.getColor(R.color.nbb_909090))

                view!!.findViewById<TextView>(R.id.tv_gepu).setBackgroundResource(R.drawable.bg_radiu2_17777fb)
                view!!.findViewById<TextView>(R.id.tv_banzou).setBackgroundResource(R.drawable.bg_radiu2_white)
                view!!.findViewById<TextView>(R.id.tv_fandu).setBackgroundResource(R.drawable.bg_radiu2_white)
                view!!.findViewById<TextView>(R.id.tv_yinyueketang).setBackgroundResource(R.drawable.bg_radiu2_white)
                // Highlights the tapped tab in white on the filled background and resets the other
                // three, then reloads the list for the new kind.
                type = 1
                refreshList()
            }

        view!!.findViewById<TextView>(R.id.tv_banzou)
            .setOnClickListener {
                if (ClickChecker.isDoubleClick(it)) {
                    return@setOnClickListener
                }
                view!!.findViewById<TextView>(R.id.tv_gepu).setTextColor(resources.getColor(R.color.nbb_909090))
                view!!.findViewById<TextView>(R.id.tv_banzou).setTextColor(resources.getColor(R.color.white))
                view!!.findViewById<TextView>(R.id.tv_fandu).setTextColor(resources.getColor(R.color.nbb_909090))
                view!!.findViewById<TextView>(R.id.tv_yinyueketang).setTextColor(resources.getColor(R.color.nbb_909090))

                view!!.findViewById<TextView>(R.id.tv_gepu).setBackgroundResource(R.drawable.bg_radiu2_white)
                view!!.findViewById<TextView>(R.id.tv_banzou).setBackgroundResource(R.drawable.bg_radiu2_17777fb)
                view!!.findViewById<TextView>(R.id.tv_fandu).setBackgroundResource(R.drawable.bg_radiu2_white)
                view!!.findViewById<TextView>(R.id.tv_yinyueketang).setBackgroundResource(R.drawable.bg_radiu2_white)
                type = 2
                refreshList()
            }

        view!!.findViewById<TextView>(R.id.tv_fandu)
            .setOnClickListener {
                if (ClickChecker.isDoubleClick(it)) {
                    return@setOnClickListener
                }
                view!!.findViewById<TextView>(R.id.tv_gepu).setTextColor(resources.getColor(R.color.nbb_909090))
                view!!.findViewById<TextView>(R.id.tv_banzou).setTextColor(resources.getColor(R.color.nbb_909090))
                view!!.findViewById<TextView>(R.id.tv_fandu).setTextColor(resources.getColor(R.color.white))
                view!!.findViewById<TextView>(R.id.tv_yinyueketang).setTextColor(resources.getColor(R.color.nbb_909090))

                view!!.findViewById<TextView>(R.id.tv_gepu).setBackgroundResource(R.drawable.bg_radiu2_white)
                view!!.findViewById<TextView>(R.id.tv_banzou).setBackgroundResource(R.drawable.bg_radiu2_white)
                view!!.findViewById<TextView>(R.id.tv_fandu).setBackgroundResource(R.drawable.bg_radiu2_17777fb)
                view!!.findViewById<TextView>(R.id.tv_yinyueketang).setBackgroundResource(R.drawable.bg_radiu2_white)
                type = 3
                refreshList()
            }

        view!!.findViewById<TextView>(R.id.tv_yinyueketang)
            .setOnClickListener {
                if (ClickChecker.isDoubleClick(it)) {
                    return@setOnClickListener
                }
                view!!.findViewById<TextView>(R.id.tv_gepu).setTextColor(resources.getColor(R.color.nbb_909090))
                view!!.findViewById<TextView>(R.id.tv_banzou).setTextColor(resources.getColor(R.color.nbb_909090))
                view!!.findViewById<TextView>(R.id.tv_fandu).setTextColor(resources.getColor(R.color.nbb_909090))
                view!!.findViewById<TextView>(R.id.tv_yinyueketang).setTextColor(resources.getColor(R.color.white))

                view!!.findViewById<TextView>(R.id.tv_gepu).setBackgroundResource(R.drawable.bg_radiu2_white)
                view!!.findViewById<TextView>(R.id.tv_banzou).setBackgroundResource(R.drawable.bg_radiu2_white)
                view!!.findViewById<TextView>(R.id.tv_fandu).setBackgroundResource(R.drawable.bg_radiu2_white)
                view!!.findViewById<TextView>(R.id.tv_yinyueketang).setBackgroundResource(R.drawable.bg_radiu2_17777fb)
                type = 4
                refreshList()
            }

        buyFragmenMusicAdapter.setOnSelect(object : OrderFragmenMusicAdapter.OnSelectListener {
            override fun cancel(position: Int) {
                // On success the row tapped is removed from the shared list and the spinner hidden.
                // On error the list is left as it was.
                val item = mutableList[position]
                RetrofitManager.service.cancelOrder(item.id).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // Removes by item, not by position, so the right row goes even if the list
                        // shifted while the request was running.
                        mutableList.remove(item)
                        buyFragmenMusicAdapter.notifyDataSetChanged()
                        view!!.findViewById<ProgressBar>(R.id.mainProgress)
                            ?.setVisibility(View.GONE)
                    }, {
                    })

            }

            // Opens checkout with this order, the value 3 and the order id as text; the lesson tab
            // passes 4 instead.
            override fun toPay(position: Int) {
                CheckOrderActivity.jump(mContext, mutableList[position],3,mutableList[position].id.toString())
            }

            override fun share(position: Int) {
                // Builds the same dir-plus-name path that DownloadPDF writes to for PDFs, so only
                // a file downloaded earlier is found.
                val path = FileUtil.getPdfDir(mContext) + FileUtil.getPdfFileName(mutableList[position].track.track_name)
                if (FileUtil.isFileExist(path)) {
                    val file = File(path)
                    if (file.exists()) {
                        // from API 24 on, the file is shared through the FileProvider
                        val uriForFile = if (Build.VERSION.SDK_INT >= 24) {
                            // The authority must match a FileProvider declared by the app, or
                            // getUriForFile throws.
                            FileProvider.getUriForFile(mContext, "com.zaldatia.jzs", file)
                        } else {
                            Uri.fromFile(file)
                        }
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                        intent.type = "application/pdf"
                        // Needed because mContext may not be an Activity when starting from
                        // outside one.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        // Restricts the share to one fixed package; resolveActivity below returns
                        // null when that app is not installed, and then nothing happens.
                        intent.setPackage("com.tencent.mm")
                        if (intent.resolveActivity(mContext.packageManager) != null) {
                            mContext.startActivity(intent)
                        }
                    } else {
                        // A missing file is downloaded instead of shared, so the user must tap
                        // share again once it is saved.
                        checkPermis(position,"PDF")
                    }
                } else {
                    checkPermis(position,"PDF")
                }
            }

            // Download goes through the permission check first; it downloads into the PDF folder.
            override fun down(position: Int) {
                checkPermis(position,"PDF")
            }

            // Deletes the local file only; the order stays in the list, and the refresh lets the
            // row redraw its file state.
            override fun delete(position: Int) {
                FileUtil.deleteFile(FileUtil.getPdfDir(mContext) + FileUtil.getPdfFileName(mutableList[position].track.track_name))
                buyFragmenMusicAdapter.notifyDataSetChanged()
            }

        })
        // Same handlers as the score tab, but files live in the music folder with music file names
        // and are shared as audio/mpeg.
        buyFragmenAccompanyAdapter.setOnSelect(object : OrderFragmenAccompanyAdapter.OnSelectListener {
            override fun cancel(position: Int) {
                val item = mutableList[position]
                RetrofitManager.service.cancelOrder(item.id).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        mutableList.remove(item)
                        buyFragmenAccompanyAdapter.notifyDataSetChanged()
                        view!!.findViewById<ProgressBar>(R.id.mainProgress)
                            ?.setVisibility(View.GONE)
                    }, {
                    })

            }

            override fun toPay(position: Int) {
                CheckOrderActivity.jump(mContext, mutableList[position],3,mutableList[position].id.toString())
            }

            override fun share(position: Int) {
                // Must match the music path DownloadPDF uses when its kind is not "PDF".
                val path = FileUtil.getMusicDir(mContext) + FileUtil.getMusicFileName(mutableList[position].track.track_name)
                if (FileUtil.isFileExist(path)) {
                    val file = File(path)
                    if (file.exists()) {
                        // from API 24 on, the file is shared through the FileProvider
                        val uriForFile = if (Build.VERSION.SDK_INT >= 24) {
                            FileProvider.getUriForFile(mContext, "com.zaldatia.jzs", file)
                        } else {
                            Uri.fromFile(file)
                        }
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                        intent.type = "audio/mpeg"
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.setPackage("com.tencent.mm")
                        if (intent.resolveActivity(mContext.packageManager) != null) {
                            mContext.startActivity(intent)
                        }
                    } else {
                        checkPermis(position,"MUSIC")
                    }
                } else {
                    checkPermis(position,"MUSIC")
                }
            }

            override fun down(position: Int) {
                // The "MUSIC" kind makes DownloadPDF save into the music folder and notify this
                // adapter when done.
                checkPermis(position,"MUSIC")
            }

            override fun delete(position: Int) {
                FileUtil.deleteFile(FileUtil.getMusicDir(mContext) + FileUtil.getMusicFileName(mutableList[position].track.track_name))
                buyFragmenAccompanyAdapter.notifyDataSetChanged()
            }
        })

        // Reading orders can only be cancelled or paid; unlike the other tabs, cancel here shows
        // the spinner and reports errors.
        buyFragmenReadAdapter.setOnSelect(object : OrderFragmenReadAdapter.OnSelectListener {
            override fun cancel(position: Int) {
                view!!.findViewById<ProgressBar>(R.id.mainProgress)?.visibility =View.VISIBLE
                val item = mutableList[position]
                RetrofitManager.service.cancelOrder(item.id).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        mutableList.remove(item)
                        buyFragmenReadAdapter.notifyDataSetChanged()
                        view!!.findViewById<ProgressBar>(R.id.mainProgress)
                            ?.setVisibility(View.GONE)
                    }, {
                        // Uses view?. because the view may already be gone when the error arrives.
                        view?.findViewById<ProgressBar>(R.id.mainProgress)?.setVisibility(View.GONE)
                        Toast.makeText(mContext, ExceptionHandle.handleException(it), Toast.LENGTH_SHORT).show()
                    })

            }

            override fun toPay(position: Int) {
                CheckOrderActivity.jump(mContext, mutableList[position],3,mutableList[position].id.toString())
            }

            // Sharing has no action for reading orders.
            override fun share(position: Int) {
            }

        })

        // Lesson orders can be cancelled or paid; share does nothing.
        buyFragmenLessonAdapter.setOnSelect(object : OrderFragmenLessonAdapter.OnSelectListener {
            override fun cancel(position: Int) {
                val item = mutableList[position]
                RetrofitManager.service.cancelOrder(item.id).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        mutableList.remove(item)
                        buyFragmenLessonAdapter.notifyDataSetChanged()
                        view!!.findViewById<ProgressBar>(R.id.mainProgress)
                            ?.setVisibility(View.GONE)
                    }, {
                    })
            }

            override fun toPay(position: Int) {
                CheckOrderActivity.jump(mContext, mutableList[position],4,mutableList[position].id.toString())
            }

            override fun share(position: Int) {
            }

        })

        // Pull-to-refresh reloads from scratch; load-more asks for the next page of the current
        // tab.
        view!!.findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list)
            .setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                    refreshList()
                }

                // Maps the tab to the server kind, for example type 3 requests kind 5 and type 4
                // kind 6; true marks it as load-more, so setOrderList ends the load-more
                // animation.
                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                    if (type == 1) {
                        mPresenter.getOrderList(true, 1, status)
                    } else if (type == 2) {
                        mPresenter.getOrderList(true, 2, status)
                    } else if (type == 3) {
                        mPresenter.getOrderList(true, 5, status)
                    } else if (type == 4) {
                        mPresenter.getOrderList(true, 6, status)
                    }
                }
            })
        // Picks the first adapter from type, which is still 1 here unless it was changed before
        // initView.
        view!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(mContext)
        if (type == 1) {
            view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenMusicAdapter
        } else if (type == 2) {
            view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenAccompanyAdapter
        } else if (type == 3) {
            view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenReadAdapter
        } else if (type == 4) {
            view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenLessonAdapter
        }

        // Adds 20 pixels below the last row only, so the end of the list is not flush with the
        // bottom edge.
        view!!.findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildLayoutPosition(view)
                // With 5 orders, only the row at position 4 gets the bottom offset; other rows
                // keep the offsets set by super.
                if (pos == mutableList.size - 1) {
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = 0
                    outRect.bottom = 20
                }
            }
        })
    }

    /**
     * Runs on the main thread because refreshList touches views; exceptions are swallowed, so an
     * event that comes without a view does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(eventBean: EventBean<Any>) {
        try{
            // Only code 5 triggers a reload; every other event code is ignored.
            if (eventBean.code == 5) {
                refreshList()
            }
        }catch (e:Exception){

        }
    }

    /**
     * Used on tab change, pull-to-refresh and the code-5 event; it needs a view, as view!! throws
     * otherwise.
     */
    fun refreshList() {
        view!!.findViewById<ProgressBar>(R.id.mainProgress)?.visibility =View.VISIBLE
        // Stops the presenter's current subscriptions before the list is cleared and a new first
        // page is requested.
        mPresenter.stopCompositeDisposable()
        // Clearing is required because setOrderList only appends; without it, orders of the old
        // tab would stay above the new ones.
        mutableList.clear()
        if (type == 1) {
            mPresenter.getOrderList(false, 1, status)
            view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenMusicAdapter
        } else if (type == 2) {
            mPresenter.getOrderList(false, 2, status)
            view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenAccompanyAdapter
        } else if (type == 3) {
            mPresenter.getOrderList(false, 5, status)
            view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenReadAdapter
        } else if (type == 4) {
            mPresenter.getOrderList(false, 6, status)
            view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = buyFragmenLessonAdapter
        }
    }

    /**
     * The first load always asks for kind 1, which matches the default tab.
     */
    override fun lazyLoad() {
        mPresenter.getOrderList(false, 1, status)
    }

    /**
     * Called by the presenter with one page of orders; isLoadMore tells which refresh animation to
     * end.
     */
    override fun setOrderList(isLoadMore: Boolean, list: List<OrderBean>) {
        view!!.findViewById<ProgressBar>(R.id.mainProgress)?.setVisibility(View.GONE)
        if (!isLoadMore) {
            view!!.findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list).finishRefreshWithDelay()
        } else {
            view!!.findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list).finishLoadMoreWithDelay()
        }
        // Appends, so a fresh load depends on refreshList having cleared the list first.
        mutableList.addAll(list)
        // Only the adapter for the current tab is notified, since it is the one attached to
        // rv_list.
        if (type == 1) {
            buyFragmenMusicAdapter.notifyDataSetChanged()
        } else if (type == 2) {
            buyFragmenAccompanyAdapter.notifyDataSetChanged()
        } else if (type == 3) {
            buyFragmenReadAdapter.notifyDataSetChanged()
        } else if (type == 4) {
            buyFragmenLessonAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Contract callbacks left with no action; loading is shown through mainProgress instead.
     */
    override fun showLoading() {

    }


    override fun dismissLoading() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun everyLoad() {
    }

    override fun showEmpty() {

    }

    /**
     * Downloads only when both storage permissions are granted; otherwise it hides the spinner and
     * asks for them, and the user must start the download again.
     */
    private fun checkPermis(position: Int,types:String) {
        try {
            if (ActivityCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // types is passed through unchanged; "PDF" picks the PDF folder, and any other
                // value the music folder.
                DownloadPDF(mutableList[position],types)

            } else {
                view!!.findViewById<ProgressBar>(R.id.mainProgress)?.setVisibility(View.GONE)
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 1
                )

            }
        } catch (e: java.lang.Exception) {
            // Any failure here, such as an out-of-range position, is only printed.
            e.printStackTrace()
        }
    }

    /**
     * True only when both read and write storage permissions are granted.
     */
    private fun isPermissionGranted(): Boolean {
        val writePermissionStatus: Int =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermissionStatus: Int =
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
        return writePermissionStatus == PackageManager.PERMISSION_GRANTED && readPermissionStatus == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks through the host activity, so results go to the activity with this request code rather
     * than to the fragment.
     */
    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            49374
        )
    }

    /**
     * Fetches the order's details by gid, then downloads its track_spectrum file into the folder
     * for the kind, showing progress in a dialog.
     */
    private fun DownloadPDF(order:OrderBean,type:String) {
        // The permission request does not wait for an answer; the detail request below runs either
        // way.
        if (!isPermissionGranted()) {
            requestPermission()
        }
        view!!.findViewById<ProgressBar>(R.id.mainProgress)?.setVisibility(View.VISIBLE)
        // Added to mDisposables so the detail request is dropped with the view; the file download
        // started inside it is not tracked there.
        var disposable = RetrofitManager.service.getReadDetail(order.gid).compose(SchedulerUtils.ioToMain())
            .subscribe({
                               // When data is null, no dialog or download is started.
                               if (it.data != null) {
                    // Not cancelable, so the user cannot dismiss it while the file downloads.
                    dialog = ProgressDialog(mContext)
                    dialog?.setTitle("正在下载中...")
                    dialog?.setMax(100)
                    dialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    dialog?.setCancelable(false)
                    view!!.findViewById<ProgressBar>(R.id.mainProgress)?.setVisibility(View.GONE)
                    dialog?.show()
                    val result = it.data as LessonDetail
                    var url = ""
                    var path = ""
                    // File name and folder are built the same way as in share and delete, so those
                    // can find the file later.
                    path = if(type=="PDF"){
                         FileUtil.getPdfFileName(result.track_name)
                    }else{
                         FileUtil.getMusicFileName(result.track_name)
                    }
                    val dirPath = if(type=="PDF"){
                         FileUtil.getPdfDir(mContext)
                    }else{
                         FileUtil.getMusicDir(mContext)
                    }


                    url = result.track_spectrum
                    // Saves to dirPath plus path; on success the file name becomes the one share
                    // looks up.
                    Tools.getInstance(mContext).downLoadFile(url, dirPath, path, object : Tools.ReqProgressCallBack<File>() {
                        override fun onProgress(total: Long, current: Long) {
                            // Percent of bytes received, truncated: 512 of 2048 gives 0.25 * 100 =
                            // 25.
                            var progress = ((current /total.toDouble())*100).toInt()
                            dialog?.setProgress(progress)
                            if (dialog?.progress == 100) {
                                dialog?.setTitle("下载完成")
                            }
                        }

                        // Sets progress to 100 in case the last progress call stopped below it,
                        // then refreshes the adapter that owns this kind of file.
                        override fun onReqSuccess(result: File) {
                            dialog?.setProgress(100)
                            dialog?.setTitle("下载完成")
                            // PDF downloads come from the score tab and music ones from the
                            // accompaniment tab, so each refreshes its own adapter.
                            if(type=="PDF"){
                                buyFragmenMusicAdapter.notifyDataSetChanged()
                            }else{
                                buyFragmenAccompanyAdapter.notifyDataSetChanged()
                            }

                            // Waits 300 ms before dismissing so the completed state is seen
                            // briefly.
                            var handler = Handler()
                            handler.postDelayed({
                                dialog?.dismiss()
                            }, 300)
                        }

                        // The title change is dismissed at once along with the dialog, so the user
                        // is not shown the failure.
                        override fun onReqFailed(errorMsg: String) {
                            dialog?.setTitle("下载失败，请重新下载...")
                            dialog?.dismiss()
                        }
                    })
                }
            }, {
                // Uses view?. because the view may be destroyed before the detail request fails.
                view?.findViewById<ProgressBar>(R.id.mainProgress)?.setVisibility(View.GONE)
                Toast.makeText(mContext, "下载失败，请重新下载...", Toast.LENGTH_SHORT).show()
            })
        mDisposables.add(disposable)
    }
}
