package com.talmevo.jsbridge.action.bus

import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.FuncCommonBean

/**
 * bus_goRoute opens the app page at data.path; bus_goLogin opens the login page.
 */
class PostCardContent(
    jsonStr: String?,
    private val host: BridgeHost?,
) : BaseAction<FuncCommonBean>(jsonStr) {

    override fun parseBean(): FuncCommonBean? = gson.fromJson(jsonStr, FuncCommonBean::class.java)

    override fun perform() {
        val bean = data ?: return
        val path = if (bean.handlerName == "bus_goLogin") LOGIN_PATH else bean.data?.path
        MainAppInjector.getInstance().getNativeActionHandler().openActivity(host?.activity, path)
    }

    companion object {
        const val LOGIN_PATH = "/app_base/account"
    }
}
