/*
 * Lets an Activity pick one image, reports its local path through the callback, then uploads the
 * file as a multipart part named file. selectedPic opens the selector with request code 11, and
 * the Activity must forward its onActivityResult to activityResult, which reads the chosen path
 * and starts the upload. Upload subscriptions share one CompositeDisposable that is cleared when
 * the Activity reaches ON_DESTROY. Outside the class, instances come only from create.
 */
package com.zaldatia.jzs.presenter

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.custom.imageselector.SelectedIconCallBack
import com.zaldatia.jzs.custom.imageselector.YancyImageConfig
import com.zaldatia.jzs.custom.imageselector.YancyImageSelector
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditFeedBackPicPresenter private constructor(private val mContext: Activity, private val mSelectedIconCallBack: SelectedIconCallBack) {

    private var mTempFile: File? = null
    private var mPhotoPath: String? = ""
    /**
     * Holds in-flight uploads so they can be cancelled together; once disposed, any disposable
     * added later is disposed immediately.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Disposal is tied to ON_DESTROY only when the Activity is a LifecycleOwner.
     */
    init {
        (mContext as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mCompositeDisposable.dispose()
        })
    }

    companion object {

        fun create(context: Activity, callBack: SelectedIconCallBack): EditFeedBackPicPresenter {
            return EditFeedBackPicPresenter(context, callBack)
        }

    }


    fun selectedPic() {
        val config = YancyImageConfig.Builder { context, path, imageView ->
            Glide.with(mContext)
                .load(path)
                .into(imageView)
        }
                // 开启单选   （默认为多选）
                .singleSelect()
                // 设置保存图片的文件路径（拍照功能中使用）
                .filePath("/ImageSelector/Pictures")
                .hideCamera()
                .requestCode(11)
                .build()
        YancyImageSelector.open(mContext, config)
    }

    /**
     * Pass-through; the outcome arrives in the Activity's onRequestPermissionsResult under the
     * same requestCode.
     */
    fun requestPermission(requestCode: Int, vararg permission: String) {
        ActivityCompat.requestPermissions(mContext, permission, requestCode)
    }

    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if(data!=null){
                val pathList = data.getStringArrayListExtra("select_result")
                mPhotoPath = pathList!![pathList.size - 1]
                // The local path is reported before the upload begins, so the view can preview the
                // image while the request runs.
                mSelectedIconCallBack.onLocalSuccess(mPhotoPath.toString())
                val file= File(mPhotoPath.toString())
                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                //创建请求的封装Part
                val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
                val disposable = RetrofitManager.getService().upLoadImage(part)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({
                            // Success passes the local path and the server data cast to String;
                            // an upload error is reported as a failure.
                            mSelectedIconCallBack.onSuccess(mPhotoPath.toString(),it.data as String)
                        }, {
                            mSelectedIconCallBack.onDataFail(0)
                        })
                mCompositeDisposable.add(disposable)
            }

        }

    }


}
