/*
 * Requests the camera permission for the host's activity; when granted, takes the camera
 * instructor and prepares then starts it, otherwise asks the host to show its permission-denied
 * message.
 */
package cn.garbevel.sysapp.web

import android.Manifest
import cn.garbevel.common.permission.PermissionRequester

internal class CameraPermissionTask(private val host: WebController) : Runnable {
    override fun run() {
        PermissionRequester.request(host.activity, arrayOf(Manifest.permission.CAMERA)) {granted->
            if (granted) {
                //授予了拍照权限
                val instructor = host.instructor.forCamera()
                instructor.prepare()
                instructor.start()
            } else {
                host.showPermissionDenied()
            }
        }
    }
}
