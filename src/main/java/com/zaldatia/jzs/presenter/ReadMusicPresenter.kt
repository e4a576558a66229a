/*
 * Loads one vocal-music or reading detail by id through ReadMusicModel and hands it to the
 * attached view, together with the caller's isRefresh flag. Each call checks the view first and
 * registers its Rx subscription with the base presenter. Failures go through ExceptionHandle to
 * showError.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.contract.ReadMusicContract
import com.zaldatia.jzs.model.ReadMusicModel

class ReadMusicPresenter : BasePresenter<ReadMusicContract.View>(), ReadMusicContract.Presenter {
    /**
     * Created on first use, so a presenter that never requests data builds no model.
     */
    private val readMusicModel: ReadMusicModel by lazy { ReadMusicModel() }

    override fun getVocalMusicDetail(id: Int, isRefresh: Boolean) {
        checkViewAttached()
        // A response whose data is null reaches neither setResult nor showError, so the view gets
        // no callback at all.
        val disposable = readMusicModel.getVocalMusicDetail(id).subscribe({ result ->
            result.data
                    ?.apply {
                        mRootView?.setResult(result.data!!, isRefresh)
                    }
        }, { error ->
            mRootView?.apply {
                showError(ExceptionHandle.handleException(error),
                        ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    override fun getReadDetail(id: Int, isRefresh: Boolean) {
        checkViewAttached()
        val disposable = readMusicModel.getReadDetail(id).subscribe({ result ->
            result.data
                    ?.apply {
                        mRootView?.setResult(result.data!!, isRefresh)
                    }
        }, { error ->
            mRootView?.apply {
                showError(ExceptionHandle.handleException(error),
                        ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)

    }

}
