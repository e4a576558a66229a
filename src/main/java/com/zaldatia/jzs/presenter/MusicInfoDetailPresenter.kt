/*
 * Presenter for the music info detail contract. It holds a lazily created MusicInfoDetailModel and
 * defines no request methods of its own.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.contract.MusicInfoDetailContract
import com.zaldatia.jzs.model.MusicInfoDetailModel

class MusicInfoDetailPresenter : BasePresenter<MusicInfoDetailContract.View>(),
    MusicInfoDetailContract.Presenter {

    private val musicInfoDetailModel: MusicInfoDetailModel by lazy {
        MusicInfoDetailModel()
    }
}
