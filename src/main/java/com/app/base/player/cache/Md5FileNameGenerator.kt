package com.app.base.player.cache

import cn.lanvabex.lib.collect.utils.Md5Utils
import com.danikula.videocache.file.FileNameGenerator

class Md5FileNameGenerator : FileNameGenerator{
    override fun generate(url: String?): String? {
        // Cache file name is the MD5 hash of the URL.
        return Md5Utils.MD5(url)
    }
}
