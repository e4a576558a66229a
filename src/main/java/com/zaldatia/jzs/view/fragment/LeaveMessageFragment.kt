/*
 * Builds a feedback form: a required message, optional contact fields and a horizontal strip of
 * attached pictures, posted together through the Retrofit service. Picking a picture goes through
 * EditFeedBackPicPresenter: selectedPic checks storage-read permission and either starts the
 * picker or requests the permission. The picker's result comes back as an EventBus event with code
 * 12, which Event forwards to activityResult; the presenter's onSuccess callback then appends
 * picUrl to mPicList and a preview to PicAdapter. Deleting and resetting remove the same indices
 * from both the adapter and mPicList. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.zaldatia.jzs.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.hazz.kotlinmvp.base.BaseFragment
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.PicAdapter
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.PicBean
import com.zaldatia.jzs.bean.ResultBean
import com.zaldatia.jzs.contract.LeaveMessageContract
import com.zaldatia.jzs.custom.imageselector.SelectedIconCallBack
import com.zaldatia.jzs.presenter.EditFeedBackPicPresenter
import com.zaldatia.jzs.presenter.LeaveMessagePresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.activity.HistoryMessageActivity
import com.zaldatia.jzs.wxapi.EventBean
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_leave_message.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LeaveMessageFragment : BaseFragment(), LeaveMessageContract.View {
    /**
     * Created on first use; attached in initView and detached in onDestroy.
     */
    private val mPresenter by lazy { LeaveMessagePresenter() }
    private var mPhotoPresenter: EditFeedBackPicPresenter? = null
    /**
     * Request code passed with the storage permission request when selectedPic finds the
     * permission missing.
     */
    val REQUEST_PERMISSION_CODE_HEAD = 124
    private var mPicAdapter: PicAdapter? = null
    var qq = ""
    var email = ""
    var phone = ""
    /**
     * Picture URLs in the order they were picked; upLoad joins them and the delete callback
     * removes entries by adapter position.
     */
    private val mPicList = mutableListOf<String>()

    companion object {
        // Stores the given code in the arguments under the key "code".
        fun getInstance(code: Int): LeaveMessageFragment {
            val fragment = LeaveMessageFragment()
            val bundle = Bundle()
            bundle.putInt("code", code)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_leave_message
    }

    override fun initView() {
        mPresenter.attachView(this)
        tv_button_right.setOnClickListener {
            // Ignores a repeated tap so only one history screen is started.
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            startActivity(
                Intent(
                    mContext,
                    HistoryMessageActivity::class.java
                )
            )
        }
        // extend the title bar by the status bar height
        val layoutParams = title_bar.layoutParams
        layoutParams.height += getStatusBarHeight(mContext)
        // Assigning the params back makes the view lay out again with the new height; changing the
        // object's field alone does not.
        title_bar.layoutParams = layoutParams
        // Needed so Event receives the picker result forwarded through the bus.
        EventBus.getDefault().register(this)
        submit.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            // Only the message is required; the QQ, phone and mail fields are sent even when
            // empty.
            if (username.text.toString().length > 0) {
                upLoad()
            } else {
                showCenterToast(mContext, "请输入您的建议...")
            }
        }
        mPhotoPresenter =
            EditFeedBackPicPresenter.create(requireActivity(), object : SelectedIconCallBack {
                override fun onSuccess(handPhotoUrl: String?, picUrl: String?) {
                    // A null or empty picUrl is not added to the URL list.
                    if (picUrl != null && picUrl.isNotEmpty()) {
                        mPicList.add(picUrl)
                    }
                    val picInfo = PicBean(handPhotoUrl, 1)
                    mPicAdapter?.setData(picInfo)

                }

                override fun onLocalSuccess(path: String?) {}
                override fun onDataFail(errorCode: Int, vararg arg: Any?) {
                }

            })
        recy_pic.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mPicAdapter = PicAdapter(mContext, 1)
        recy_pic.adapter = mPicAdapter
        mPicAdapter?.setPicItemClick(object : PicAdapter.FBCameraListener {
            override fun onSelectPic() {
                selectedPic()
            }

            override fun onDisplayPic(position: Int) {
            }

            override fun onDeliectPic(position: Int) {
                // A position outside the URL list changes neither list; with two URLs, position 2
                // returns here.
                if (mPicList.size <= position) {
                    return
                }
                // The adapter item and the URL are removed at the same index, so later positions
                // still match.
                mPicAdapter?.removeData(position)
                mPicList.removeAt(position)
            }

            override fun onItemClick(position: Int) {
            }

        })

    }
    private fun upLoad() {
        var pics = ""
        // Joins with commas and no trailing one: ["a", "b", "c"] gives "a,b,c"; an empty list
        // gives "".
        mPicList.forEachIndexed { index, it ->
            pics += it + (if (index == mPicList.size - 1) "" else ",")
        }
        // The picture URLs are sent comma-separated, or an empty string when no picture was picked.
        val disposable = RetrofitManager.getService().upFeedback(username.text.toString(),et_qq.text.toString(),et_phone.text.toString(),et_mail.text.toString(),"0",pics)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                // On success the form is reset: text fields cleared, URL list emptied and the
                // previews removed (those past the first here, the first at the end).
                showCenterToast(mContext, "留言成功")
                username.setText("")
                // Repeatedly removes the first preview: with 3 URLs it removes 2 here and the last
                // one below; with no URLs, repeat(-1) runs zero times.
                repeat(mPicList.size - 1) { mPicAdapter?.removeData(0) }
                mPicList.clear()
                et_phone.setText("")
                et_mail.setText("")
                et_qq.setText("")
                mPicAdapter?.removeData(0)
            }, {
            })
        val mCompositeSubscription = CompositeDisposable()
        mCompositeSubscription.add(disposable)
    }

    private fun selectedPic() {
        // With the permission already granted the picker opens at once; otherwise only the
        // permission request is made.
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mPhotoPresenter?.selectedPic()
        } else {
            mPhotoPresenter?.requestPermission(
                REQUEST_PERMISSION_CODE_HEAD,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Detaches the presenter and leaves the bus before the base class tears down the fragment.
     */
    override fun onDestroy() {
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(eventBean: EventBean<Any>) {
        try {
            // Any other code is ignored; data that is not a ResultBean throws ClassCastException,
            // which the empty catch swallows.
            if (eventBean.code == 12) {
                val resultBean = eventBean.data as ResultBean
                mPhotoPresenter?.activityResult(
                    resultBean.requestCode,
                    resultBean.resultCode,
                    resultBean.data
                )
            }

        } catch (e: Exception) {
        }

    }

    /**
     * The lifecycle and view callbacks from here on are left empty, so nothing is loaded lazily
     * and no loading, error or empty state is shown.
     */
    override fun lazyLoad() {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showEmpty() {
    }

    override fun everyLoad() {
    }

}
