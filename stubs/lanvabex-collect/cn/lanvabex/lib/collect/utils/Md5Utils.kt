// Stand-in for the lanvabex analytics collector's MD5 helper (not served); hands on to MessageDigest.
package cn.lanvabex.lib.collect.utils

import java.security.MessageDigest

object Md5Utils {
    /** The lower-case hex MD5 of the text's UTF-8 bytes ("" for null). */
    @JvmStatic
    fun MD5(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
