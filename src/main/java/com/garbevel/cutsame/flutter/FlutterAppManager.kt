package com.garbevel.cutsame.flutter

import android.app.Activity

/**
 * 全局的 flutter Activity 管理：打开的 flutter 页面在此登记，用来一次关闭全部页面。
 */
class FlutterAppManager private constructor() {

    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        for (activity in activities.toList()) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }

    companion object {
        private val instance = FlutterAppManager()

        @JvmStatic
        fun getInstance(): FlutterAppManager = instance
    }
}
