/*
 * Describes the client for an audit-status request; Platform falls back to "debug" when DimenUtils
 * returns null.
 */
package cn.garbevel.syyapp.main.data

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.AppContext
import com.blankj.utilcode.util.AppUtils

data class AuditStatusRequest(
    val OsType: String = "android",
    val Version: String = AppUtils.getAppVersionName(),
    val Platform: String = DimenUtils.getPlatform(AppContext.app) ?: "debug"
)
