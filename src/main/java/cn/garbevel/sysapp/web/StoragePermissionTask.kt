/*
 * Requests read access to external storage for the host's activity; when granted, takes the
 * storage instructor and prepares then starts it, otherwise asks the host to show its
 * permission-denied message.
 */
package cn.garbevel.sysapp.web

import android.Manifest
import cn.garbevel.common.permission.PermissionRequester

internal class StoragePermissionTask(private val host: WebController) : Runnable {
    override fun run() {
        PermissionRequester.request(host.activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) { granted ->
            if (granted) {
                //授予了读取相册内容权限
                val instructor = host.instructor.forStorage()
                instructor.prepare()
                instructor.start()
            } else {
                host.showPermissionDenied()
            }
        }

    }
}
