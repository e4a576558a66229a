/*
 * Binds RechargeContract's view to a presenter that holds a lazily created RechargeModel and
 * declares no request methods of its own.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.contract.RechargeContract
import com.zaldatia.jzs.model.RechargeModel

class RechargePresenter : BasePresenter<RechargeContract.View>(), RechargeContract.Presenter {
    private val rechargeModel: RechargeModel by lazy { RechargeModel() }

}
