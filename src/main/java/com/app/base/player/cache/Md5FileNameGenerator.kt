/*
 * Names each cached video file by MD5Utils.md5 of its URL, with a null URL treated as empty.
 */
package com.app.base.player.cache

import com.android.base.utils.security.MD5Utils
import com.danikula.videocache.file.FileNameGenerator

class Md5FileNameGenerator : FileNameGenerator{
    override fun generate(url: String?): String? {
        return MD5Utils.md5(url.orEmpty())
    }
}
