/*
 * Collects and publishes a school concert: a title, a school chosen in SchoolListActivity, a start
 * time from a date picker, a venue, a details text and pictures uploaded through
 * EditFeedBackPicPresenter. Each finished upload adds its remote URL to mPicList and its local
 * path to the picture adapter, and deleting a tile removes that position from both. Submitting
 * checks the fields one by one, then upLoad sends them in one request and closes the screen on
 * success. mainProgress is shown when picking starts and hidden by upload callbacks, permission
 * answers or non-OK activity results.
 */
package com.zaldatia.jzs.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.PicAdapter
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.PicBean
import com.zaldatia.jzs.bean.SchoolListBeanDetail
import com.zaldatia.jzs.custom.imageselector.SelectedIconCallBack
import com.zaldatia.jzs.presenter.EditFeedBackPicPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.TimeUtils

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_school_write.*

class SchoolWriteActivity : BaseActivity() {
    private var mPhotoPresenter: EditFeedBackPicPresenter? = null
    // Request code passed to the presenter when asking for storage permission and matched again in
    // onRequestPermissionsResult.
    val REQUEST_PERMISSION_CODE_HEAD = 124
    private var mPicAdapter: PicAdapter? = null
    // Remote URLs of uploaded pictures in upload order; onDeliectPic removes entries by the
    // adapter position.
    private val mPicList = ArrayList<String>()

    // Set only from the school picker result in onActivityResult; null means no school was chosen,
    // which submit rejects.
    private var schoolBean: SchoolListBeanDetail? = null

    // Empty until the date picker confirms a time; submit treats an empty value as no time chosen.
    var startTime: String = ""

    override fun layoutId(): Int {
        return R.layout.activity_school_write
    }

    override fun initData() {
    }

    override fun initView() {
        iv_close.setOnClickListener {
            finish(1)
        }
        // The title bar grows by the status bar height, so its content sits below the status bar.
        val layoutParams = title_bar.layoutParams
        layoutParams.height += getStatusBarHeight(mContext)
        title_bar.layoutParams = layoutParams
        rl_phone.setOnClickListener {
            // ClickChecker drops a repeated tap on the same view, so the picker cannot open twice.
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            //选择院校
            SchoolListActivity.jumpForResult(this)
        }
        val list = mutableListOf(0, 1, 2, 3,4)
        rl_wechat.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            CardDatePickerDialog.builder(this)
                .setTitle("开始时间")
                .setDisplayType(list)
                .showBackNow(false)
                .showDateLabel(true)
                .setWrapSelectorWheel(false)
                .setDefaultTime(TimeUtils.currentTime2)
                .setBackGroundModel(2)
                .setThemeColor(Color.parseColor("#FF5523"))
                .setOnChoose {
                    // The chosen time is formatted once for display and stored again as the value
                    // sent on submit.
                    tv_time.text = TimeUtils.formatCreateSchool(it)
                    startTime = TimeUtils.formatCreateSchool(it)
                }.setOnCancel {

                }.build()
                .show()
        }
        //上传图片
        mPhotoPresenter = EditFeedBackPicPresenter.create(this, object : SelectedIconCallBack {
            override fun onLocalSuccess(picUrl: String) {
            }

            // The local path always goes to the adapter, but only a non-empty URL is added to
            // mPicList.
            override fun onSuccess(localPath: String, picUrl: String?) {
                if (!picUrl.isNullOrEmpty()) {
                    mPicList.add(picUrl)
                }
                val picBean = PicBean(localPath, 1)
                mPicAdapter?.setData(picBean)
                mainProgress.visibility = View.GONE
            }

            // A failed upload only hides the spinner; neither the list nor the adapter changes.
            override fun onDataFail(type: Int, vararg any: Any?) {
                mainProgress.visibility = View.GONE
            }
        })

        // Pictures are laid out in a vertical grid of three columns.
        recy_pic.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        mPicAdapter = PicAdapter(mContext, 6)
        recy_pic.adapter = mPicAdapter
        mPicAdapter?.setPicItemClick(object : PicAdapter.FBCameraListener {
            override fun onDisplayPic(pos: Int) {
            }

            override fun onSelectPic() {
                selectedPic()
            }

            override fun onDeliectPic(pos: Int) {
                // A position at or past the end of the URL list returns early, leaving both the
                // list and the adapter as they are.
                if (mPicList.size <= pos) return
                mPicList.removeAt(pos)
                mPicAdapter?.removeData(pos)
            }

            override fun onItemClick(pos: Int) {
            }
        })
        //监听输入是时时字数
        username.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 200, with 0 when the text is null; for example,
                // 37 characters show "37/200字".
                tv_num.text = "${s?.length ?: 0}/200字"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        submit.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            // Checks run in order: title, school, time, venue, details, at least one picture; the
            // first failure shows a toast and stops, so one tap gives at most one message.
            if (!(tv_name.text.toString().isNotEmpty())) {
                showCenterToast(this, "请输入音乐会标题")
                return@setOnClickListener
            }
            if (schoolBean==null) {
                showCenterToast(this, "请选择院校")
                return@setOnClickListener
            }
            if (!(startTime!="")) {
                showCenterToast(this, "请选择演出时间")
                return@setOnClickListener
            }
            if (!(tv_didian.text.toString().isNotEmpty())) {
                showCenterToast(this, "请输入演出地点")
                return@setOnClickListener
            }
            if (!(username.text.toString().isNotEmpty())) {
                showCenterToast(this, "请输入音乐会详情")
                return@setOnClickListener
            }
            if (mPicList.size == 0) {
                showCenterToast(this, "请上传至少一张图片")
                return@setOnClickListener
            }
            upLoad()
        }
    }

    private fun upLoad() {
        var imgUrl = ""
        // Joins the URLs with commas and no trailing comma: ["a", "b", "c"] gives "a,b,c" and a
        // single entry gives just "a".
        mPicList.forEachIndexed { index, source ->
            imgUrl += source
            imgUrl += if (index == mPicList.size - 1) {
                ""
            } else {
                ","
            }
        }
        // The request takes the joined URLs, the school id as text, the title text in two
        // positions, the start time, the first URL (submit ensures one exists), the details, an
        // empty string and the venue.
        CompositeDisposable().add(
            RetrofitManager.getService().upSchoolConcert(
                imgUrl, schoolBean?.id.toString(),
            tv_name.text.toString(),
            tv_name.text.toString(),
            startTime,
            mPicList[0],
                username.text.toString(),
                "",
                tv_didian.text.toString()
        )
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    // ioToMain delivers the result on the main thread, so these callbacks can show
                    // toasts and finish the screen.
                    showCenterToast(this,"发布成功，正在审核")
                    finish(1)

                }, {
                    // On failure the form is kept as it is, so the user can submit again.
                    showCenterToast(this, "发布失败，请重试")
                })
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Nothing opens the picker after the answer, so the spinner goes whatever it is.
        if (requestCode == REQUEST_PERMISSION_CODE_HEAD) {
            mainProgress.visibility = View.GONE
        }
    }

    override fun start() {

    }

    private fun selectedPic() {
        // The spinner is shown before the permission check and is hidden again when the pick or
        // upload ends.
        mainProgress.visibility = View.VISIBLE
        // With storage read permission the presenter opens the picker at once; otherwise it asks
        // for the permission using REQUEST_PERMISSION_CODE_HEAD.
        val readPermission = ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (readPermission == PackageManager.PERMISSION_GRANTED) {
            mPhotoPresenter?.selectedPic()
        } else {
            mPhotoPresenter?.requestPermission(
                REQUEST_PERMISSION_CODE_HEAD,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 9999 and data is read as a school choice; its "bean"
        // extra is cast to SchoolListBeanDetail and the school name is shown.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK && data != null) {
            schoolBean = data.getSerializableExtra("bean") as SchoolListBeanDetail
            tv_phone_num.text = schoolBean?.school_name
        }


        // Any non-OK result, whatever its request code, hides the spinner, which covers a
        // cancelled picture pick.
        if (resultCode != Activity.RESULT_OK) {
            mainProgress.visibility = View.GONE
        }
        // Every result, the school choice included, is also passed on to the presenter unchanged.
        mPhotoPresenter?.activityResult(requestCode, resultCode, data)
    }


}
