package com.app.base.config

import android.content.Context
import android.content.SharedPreferences
import com.android.base.utils.BaseUtils

/** The app's settings store (the start page reads its login mode there). */
object AppSettings {

    @JvmStatic
    fun preferences(): SharedPreferences =
        BaseUtils.getAppContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
}
