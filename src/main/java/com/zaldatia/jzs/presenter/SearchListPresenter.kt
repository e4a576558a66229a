/*
 * Pairs SearchListContract's view with a lazily created SearchListModel and declares no request
 * methods.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.contract.SearchListContract
import com.zaldatia.jzs.model.SearchListModel

class SearchListPresenter : BasePresenter<SearchListContract.View>(), SearchListContract.Presenter {

    private val searchListModel: SearchListModel by lazy { SearchListModel() }
}
