/*
 * Presenter for the leave-message view; it declares no methods and only holds a LeaveMessageModel
 * built on first access.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.contract.LeaveMessageContract
import com.zaldatia.jzs.model.LeaveMessageModel

class LeaveMessagePresenter : BasePresenter<LeaveMessageContract.View>(), LeaveMessageContract.Presenter {


    private val leaveMessageModel by lazy { LeaveMessageModel() }
}
