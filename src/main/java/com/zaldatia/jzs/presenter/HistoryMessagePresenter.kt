/*
 * Presenter for the history message view; its only member is a HistoryMessageModel created on
 * first use, with no methods declared here.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.contract.HistoryMessageContract
import com.zaldatia.jzs.model.HistoryMessageModel

class HistoryMessagePresenter:BasePresenter<HistoryMessageContract.View>(),HistoryMessageContract.Presenter {

    private val historyMessageModel by lazy { HistoryMessageModel() }
}
