/*
 * Runs the search screen's queries. Each method keeps or resets a page counter shared by all of
 * them, fetches that page from SearchModel, hands a non-null result to the attached view and then
 * advances the page. Failures go through ExceptionHandle to become a message and code for
 * showError.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.bean.SearchBean
import com.zaldatia.jzs.contract.SearchContract
import com.zaldatia.jzs.model.SearchModel

class SearchPresenter : BasePresenter<SearchContract.View>(), SearchContract.Presenter {


    private val searchModel by lazy { SearchModel() }

    /**
     * One counter serves every search method, so a load-more right after a different kind of
     * search continues that search's page count.
     */
    private var page = 1
    override fun searchMusicInfo(key: String, isLoadMore: Boolean) {
        checkViewAttached()
        // Example: a new search asks for page 1, and a successful result moves page to 2, so the
        // next load-more asks for page 2.
        page = if (isLoadMore) page else 1
        addSubscription(
            searchModel.searchMusicInfo(page, key)
                .subscribe({
                        // If the view has detached or the response has no data, the result is
                        // dropped and page is left alone, so a later load-more asks for the same
                        // page again.
                        mRootView ?: return@subscribe
                        it.data ?: return@subscribe
                        // page is bumped only inside let, which means only when the inner list is
                        // non-null.
                        it.data!!.data?.let {
                            it1 -> mRootView?.setMusicInfoResult(it1, isLoadMore)
                            page++ }
                }, {
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)

                })
        )
    }

    override fun searchVocalMusic(key: String, isLoadMore: Boolean) {
        checkViewAttached()
        page = if (isLoadMore) page else 1
        // This follows the same flow as searchMusicInfo but calls getVocalMusicAllList with type 1
        // and reports through setResult; searchClassic and searchConcert differ only by passing 2
        // and 4.
        addSubscription(
        searchModel.getVocalMusicAllList(page,key,1)
                .subscribe({
                    mRootView ?: return@subscribe
                    it.data ?: return@subscribe
                    it.data!!.data?.let {
                            it1 -> mRootView?.setResult(it1, isLoadMore)
                        page++ }
            }, {
                mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)

            })
        )
    }

    override fun searchClassic(key: String, isLoadMore: Boolean) {
        checkViewAttached()
        page = if (isLoadMore) page else 1
        addSubscription(
            searchModel.getVocalMusicAllList(page,key,2)
                .subscribe({
                    mRootView ?: return@subscribe
                    it.data ?: return@subscribe
                    it.data!!.data?.let {
                            it1 -> mRootView?.setResult(it1, isLoadMore)
                        page++ }
                }, {
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)

                })
        )
    }

    override fun searchall(key: String, isLoadMore: Boolean,type: Int) {
        checkViewAttached()
        page = if (isLoadMore) page else 1
        addSubscription(
            searchModel.searchAll(page,key,type)
                .subscribe({
                    mRootView ?: return@subscribe
                    it.data ?: return@subscribe
                     // Here the whole data object is cast to SearchBean, and page advances
                     // whenever data is non-null, with no check on an inner list.
                     mRootView?.setResult(it.data as SearchBean, isLoadMore,type)
                        page++
                }, {
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)

                })
        )
    }

    override fun searchConcert(key: String, isLoadMore: Boolean) {
        checkViewAttached()
        page = if (isLoadMore) page else 1
        addSubscription(
            searchModel.getVocalMusicAllList(page,key,4)
                .subscribe({
                    mRootView ?: return@subscribe
                    it.data ?: return@subscribe
                    it.data!!.data?.let {
                            it1 -> mRootView?.setResult(it1, isLoadMore)
                        page++ }
                }, {
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)

                })
        )
    }


}
