/*
 * Presenter for the settings view that declares no methods of its own and only holds a lazily
 * created SettingModel.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.contract.SettingContract
import com.zaldatia.jzs.model.SettingModel

class SettingPresenter : BasePresenter<SettingContract.View>(),SettingContract.Presenter {

    private val settingModel by lazy { SettingModel() }

}
