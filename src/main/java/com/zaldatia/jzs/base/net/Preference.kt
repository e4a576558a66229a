package com.zaldatia.jzs.base.net

import android.content.Context
import android.content.SharedPreferences
import com.zaldatia.jzs.MyApplication
import kotlin.reflect.KProperty

/**
 * A value kept in the app's SharedPreferences under [name]: `var token by Preference("token", "")`.
 * Reading gives [default] until something is written. The type of [default] picks the stored type
 * (Int, Long, Float, Boolean or String).
 */
class Preference<T>(val name: String, private val default: T) {

    companion object {
        const val FILE_NAME = "kotlin_version"

        private val prefs: SharedPreferences by lazy {
            MyApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }

        /**
         * Removes every stored value (the login with it).
         */
        fun clearPreference() {
            prefs.edit().clear().apply()
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        @Suppress("UNCHECKED_CAST")
        return with(prefs) {
            when (default) {
                is Int -> getInt(name, default)
                is Long -> getLong(name, default)
                is Float -> getFloat(name, default)
                is Boolean -> getBoolean(name, default)
                else -> getString(name, default as String?)
            } as T
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Float -> putFloat(name, value)
                is Boolean -> putBoolean(name, value)
                else -> putString(name, value as String?)
            }
        }.apply()
    }
}
