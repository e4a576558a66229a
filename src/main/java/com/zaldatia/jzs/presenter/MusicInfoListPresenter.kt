/*
 * Loads paged music lists and banners through one lazily created MusicInfoModel and hands the
 * results to the view. All five list loaders share the page counter: a refresh resets it to 1, and
 * each successful response advances it by one. getAllList-based loaders differ only in the fixed
 * second argument and in the filter and sort values they pass. Every request checks the view
 * first, and every subscription goes to the base presenter.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.contract.MusciInfoListContract
import com.zaldatia.jzs.model.MusicInfoModel

class MusicInfoListPresenter : BasePresenter<MusciInfoListContract.View>(),
    MusciInfoListContract.Presenter {
    // Next page to request; shared by all list loaders and reset on refresh
    private var page = 1
    private val musicInfoModel: MusicInfoModel by lazy {
        MusicInfoModel()
    }

    override fun getMusicInfoList(isLoadMore: Boolean) {
        checkViewAttached()
        // Example: a refresh requests page 1 and leaves page at 2 after success, so the next
        // load-more asks for page 2.
        if (!isLoadMore) {
            page = 1
        }
        val disposable = musicInfoModel.getMusicInfoList(page).subscribe({
            mRootView?.run {
                if (it.data != null) {
                    setMusicInfoList(isLoadMore, it.data!!.data!!)
                    // The counter moves only after the view has received the list. A failure or
                    // null data keeps the same page, so a retry asks for it again.
                    page++
                }
            }
        }, {
            mRootView?.run {
                showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    override fun getVocalMusicList(isLoadMore: Boolean) {
        checkViewAttached()
        if (!isLoadMore) {
            page = 1
        }
        val disposable = musicInfoModel.getVocalMusicList(page).subscribe({
            mRootView?.run {
                if (it.data != null) {
                    // Because page is shared, a load-more here continues from whatever page
                    // another loader last reached.
                    setVocalMusicList(isLoadMore, it.data!!.data!!)
                    page++
                }
            }
        }, {
            mRootView?.run {
                showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }


    override fun getVocalMusicAllList(isLoadMore: Boolean) {
        checkViewAttached()
        if (!isLoadMore) {
            page = 1
        }
        val disposable = musicInfoModel.getAllList(page, 1, "", "").subscribe({
            mRootView?.run {
                if (it.data != null) {
                    // All three getAllList loaders report through setVocalMusicList, not separate
                    // view methods.
                    setVocalMusicList(isLoadMore, it.data!!.data!!)
                    page++
                }
            }
        }, {
            mRootView?.run {
                showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    override fun getClassicAllList(isLoadMore: Boolean) {
        checkViewAttached()
        if (!isLoadMore) {
            page = 1
        }
        val disposable = musicInfoModel.getAllList(page, 2, "", "").subscribe({
            mRootView?.run {
                if (it.data != null) {
                    setVocalMusicList(isLoadMore, it.data!!.data!!)
                    page++
                }
            }
        }, {
            mRootView?.run {
                showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    override fun getConcertList(isLoadMore: Boolean, typesearch: Int, sort: String) {
        checkViewAttached()
        if (!isLoadMore) {
            page = 1
        }
        val disposable =
            musicInfoModel.getAllList(page, 4, typesearch.toString(), sort).subscribe({
                mRootView?.run {
                    if (it.data != null) {
                        setVocalMusicList(isLoadMore, it.data!!.data!!)
                        page++
                    }
                }
            }, {
                mRootView?.run {
                    showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                }
            })
        addSubscription(disposable)
    }

    override fun getBanner(type: Int) {
        checkViewAttached()
        // Banners are not paged and leave the page counter untouched.
        val disposable = musicInfoModel.getBanner(type).subscribe({
            mRootView?.run {
                if (it.data != null) {
                    setBanner(it.data!!)
                }
            }
        }, {
            mRootView?.run {
                showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }
}
