/*
 * Keeps one shared HttpProxyCacheServer for the app and builds it on the first request.
 * getOrCreateProxyServer sets up a 512 MB cache in an app_video_catch folder. For that folder's
 * parent it tries the external cache first, then the internal cache, then a fixed /data/data path.
 * It names files with Md5FileNameGenerator. setProxyServer can replace or clear the server, and a
 * cleared server is rebuilt on the next call.
 */
package com.app.base.player.cache

import android.content.Context
import android.os.Environment
import com.danikula.videocache.HttpProxyCacheServer
import java.io.File

object VideoCacheManager {
    private var proxyServer: HttpProxyCacheServer? = null

    fun getProxyServer(): HttpProxyCacheServer? {
        return proxyServer
    }

    fun setProxyServer(t: HttpProxyCacheServer?) {
        proxyServer = t
    }
    /**
     * 获取视频缓存代理。缓存目录第一选择为sd卡 ； 第二选择为/data路径；第三选择为程序包下路径
     *
     * @param context 建议ApplicationContext
     */
    fun getOrCreateProxyServer(context: Context): HttpProxyCacheServer {
        if (getProxyServer() == null) {
            val proxyServerBuilder: HttpProxyCacheServer.Builder = HttpProxyCacheServer.Builder(context)
            // 512 * 1024 * 1024 = 536,870,912 bytes. It is computed as an Int, which stays below
            // Int.MAX_VALUE, and then widened to Long.
            proxyServerBuilder.maxCacheSize((512 * 1024 * 1024).toLong())
            var cacheDir: File? = null

            //sd卡路径
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                cacheDir = context.externalCacheDir
            }
            if (cacheDir == null) {
                cacheDir = context.cacheDir
            } //data路径
            if (cacheDir == null) {
                val cacheDirPath =
                    StringBuilder("/data/data/").append(context.packageName)
                        .append("/cache/")
                        .toString()
                cacheDir = File(cacheDirPath)
            } // 程序包下路径
            proxyServerBuilder.cacheDirectory(File(cacheDir, "app_video_catch"))
            proxyServerBuilder.fileNameGenerator(Md5FileNameGenerator())
            setProxyServer(proxyServerBuilder.build())
        }
        return getProxyServer() as HttpProxyCacheServer
    }
}
