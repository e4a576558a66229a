/*
 * Fetches school-concert data through SchoolConcertModel and forwards each result to the matching
 * view setter: banners, school lists, paged concert lists filtered by school or by search key, and
 * single concert details. Every request follows the same path. It checks the view, subscribes, and
 * pushes non-null data to mRootView. Errors go through ExceptionHandle to showError, and the
 * disposable is registered with the base presenter. The two paged queries share one page counter.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.contract.SchoolConcertContract
import com.zaldatia.jzs.model.SchoolConcertModel

class SchoolConcertPresenter : BasePresenter<SchoolConcertContract.View>(), SchoolConcertContract.Presenter {

    private val schoolConcertModel: SchoolConcertModel by lazy { SchoolConcertModel() }

    override fun getBanner(type: Int) {
        checkViewAttached()
        val disposable = schoolConcertModel.getBanner(type).subscribe({ result ->
            result.data
                    ?.apply {
                        mRootView?.setBanner(result.data!!)
                    }
        }, { error ->
            mRootView?.apply {
                showError(ExceptionHandle.handleException(error),
                        ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    override fun getSchoolList() {
        checkViewAttached()
        val disposable = schoolConcertModel.getSchoolList().subscribe({ result ->
            result.data
                    ?.apply {
                        mRootView?.setSchoolList(result.data!!)
                    }
        }, { error ->
            mRootView?.apply {
                showError(ExceptionHandle.handleException(error),
                        ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    override fun getSchoolAllList() {
        checkViewAttached()
        val disposable = schoolConcertModel.getSchoolAllList().subscribe({ result ->
            result.data
                    ?.apply {
                        mRootView?.setSchoolAllList(result.data!!)
                    }
        }, { error ->
            mRootView?.apply {
                showError(ExceptionHandle.handleException(error),
                        ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    /**
     * Next page to request, shared by getSchoolConcertList and searchSchoolConcertList. When
     * switching between them, call with isLoadMore false so the count restarts at 1.
     */
    private var page = 1
    override fun getSchoolConcertList(isLoadMore: Boolean, sid: String) {
        checkViewAttached()
        // A fresh load resets to page 1, while a load-more keeps the counter left by the last
        // successful page.
        if (!isLoadMore) {
            page = 1
        }
        // Filters only by sid and passes the key argument empty; searchSchoolConcertList does the
        // reverse.
        val disposable = schoolConcertModel.getSchoolConcertList(page, sid, "").subscribe({ result ->
            result.data
                    ?.apply {
                        mRootView?.apply {
                            setSchoolConcertList(result.data!!.total, isLoadMore, result.data!!.data!!)
                            // Advanced only after a page arrives with non-null data while a view
                            // is attached. For example, a fresh load asks for page 1 and then sets
                            // the counter to 2, so the next load-more asks for page 2. A failed or
                            // data-less response leaves the counter unchanged, so the same page is
                            // requested again.
                            page += 1
                        }
                    }
        }, { error ->
            mRootView?.apply {
                showError(ExceptionHandle.handleException(error),
                        ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    override fun searchSchoolConcertList(isLoadMore: Boolean, key: String) {
        checkViewAttached()
        // Same paging rule as getSchoolConcertList, using the same counter.
        if (!isLoadMore) {
            page = 1
        }
        val disposable = schoolConcertModel.getSchoolConcertList(page, "", key).subscribe({ result ->
            result.data
                    ?.apply {
                        mRootView?.apply {
                            setSchoolConcertList(result.data!!.total, isLoadMore, result.data!!.data!!)
                            page += 1
                        }
                    }
        }, { error ->
            mRootView?.apply {
                showError(ExceptionHandle.handleException(error),
                        ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    /**
     * Details are delivered without paging, and null data yields no view call.
     */
    override fun getSchoolConcertDetails(id: Int) {
        checkViewAttached()
        val disposable = schoolConcertModel.getSchoolConcertDetails(id).subscribe({ result ->
            result.data
                    ?.apply {
                        mRootView?.apply {
                            setSchoolConcertDetails(result.data!!)
                        }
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
