package com.zaldatia.jzs.utils

import android.content.Context
import com.zaldatia.jzs.MyApplication
import kotlin.reflect.KProperty

/**
 * A flag or value kept in the "normal" preferences file: `var ruleFirst by NormalPreference("ruleFirstTou", true)`.
 * It reads [default] until written; the type of [default] picks the stored type.
 */
class NormalPreference<T>(private val name: String, private val default: T) {
    private val prefs by lazy { MyApplication.getInstance().getSharedPreferences("normal", Context.MODE_PRIVATE) }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        when (default) {
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            is Boolean -> getBoolean(name, default)
            else -> getString(name, default as String?)
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Boolean -> putBoolean(name, value)
                else -> putString(name, value as String?)
            }
        }.apply()
    }
}
