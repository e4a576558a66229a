/*
 * Presenter for aaContract.View that only holds an aaModel, built lazily on first access.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.contract.aaContract
import com.zaldatia.jzs.model.aaModel

class aaPresenter : BasePresenter<aaContract.View>(),aaContract.Presenter {

    private val aaModel by lazy { aaModel() }


}
