package com.zaldatia.jzs.base

import android.app.Activity

/**
 * The Kotlin version's open screens (BaseActivity adds and removes itself), so all of them can be
 * closed at once.
 */
object ActivityCollector {

    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    @JvmStatic
    fun removeAllActivity() {
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }
}
