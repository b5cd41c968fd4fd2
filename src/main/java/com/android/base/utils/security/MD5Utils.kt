package com.android.base.utils.security

import java.security.MessageDigest

object MD5Utils {

    /** The MD5 of the UTF-8 bytes of [text], as 32 lower-case hex digits. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }
}
