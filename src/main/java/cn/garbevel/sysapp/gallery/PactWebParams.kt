// The H5 pages' query helper the pact page imports (only caller), in the package it names.
package cn.garbevel.sysapp.gallery

import com.app.base.AppContext
import java.net.URLEncoder

/** This H5 address with the app's common query parameters: the signed-in user's id and token. */
fun String.withCommonParams(): String {
    val user = AppContext.getInstance().user()
    val query = "UserId=" + URLEncoder.encode(user.id, "utf-8") + "&Token=" + URLEncoder.encode(user.token, "utf-8")
    return if (contains('?')) "$this&$query" else "$this?$query"
}
