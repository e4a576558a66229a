/*
 * Presenter for the concert list view that declares no methods of its own; its only state is a
 * ConcertListModel created on first use.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.contract.ConcerListContract
import com.zaldatia.jzs.model.ConcertListModel

class ConcertListPresenter:BasePresenter<ConcerListContract.View>(),ConcerListContract.Presenter {

    private val concertListModel by lazy { ConcertListModel() }
}
