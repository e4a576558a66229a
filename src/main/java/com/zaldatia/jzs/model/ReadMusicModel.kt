/*
 * Fetches detail records by integer id, plus a related list, each as an Observable of BaseResult
 * composed with SchedulerUtils.ioToMain().
 */
package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.LessonDetail
import io.reactivex.Observable

/**
 * All three calls return LessonDetail, so video lesson details, broadcast or celebrity details and
 * the related list share one bean type. The class keeps no state between calls.
 */
class ReadMusicModel {
    /**
     * 根据ID请求视频详情的数据
     */
    fun getVocalMusicDetail(id: Int): Observable<BaseResult<LessonDetail>> =
            RetrofitManager.service
                    .getLessonDetail(id)
                    .compose(SchedulerUtils.ioToMain())

    /**
     * 根据ID查阅文化播报或音乐名人详情
     */
    fun getReadDetail(id: Int): Observable<BaseResult<LessonDetail>> =
            RetrofitManager.service
                    .getReadDetail(id)
                    .compose(SchedulerUtils.ioToMain())
    
    /**
     * 根据ID查阅更多推荐相关文化播报
     */
    fun getReadAboutList(id: Int): Observable<BaseResult<List<LessonDetail>>> =
            RetrofitManager.service
                    .getReadAboutList(id)
                    .compose(SchedulerUtils.ioToMain())
}
