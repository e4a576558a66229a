/*
 * Presenter for the find view that holds only a FindModel created on first use and defines no
 * methods.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.contract.FindContract
import com.zaldatia.jzs.model.FindModel

class FindPresenter:BasePresenter<FindContract.View>(),FindContract.Presenter {
    private val findModel by lazy { FindModel() }
}
