package cn.garbevel.sysapp.web

import android.net.Uri

object WebUtils {

    /**
     * The url without its path, query and fragment: "https://host:8080/a/b?c" gives
     * "https://host:8080". A url without scheme or host is returned unchanged.
     */
    fun removePath(url: String): String {
        val uri = Uri.parse(url)
        if (uri.scheme.isNullOrEmpty() || uri.encodedAuthority.isNullOrEmpty()) {
            return url
        }
        return "${uri.scheme}://${uri.encodedAuthority}"
    }
}
