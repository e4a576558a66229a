package com.zaldatia.jzs.utils

import android.os.SystemClock
import android.view.View

/**
 * Drops the second of two clicks that come less than [INTERVAL] ms apart (on any view), so a
 * double tap opens a screen or sends a request only once.
 */
object ClickChecker {
    const val INTERVAL = 500L
    private var lastClick = 0L

    @JvmStatic
    fun isDoubleClick(v: View?): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < INTERVAL) return true
        lastClick = now
        return false
    }
}
