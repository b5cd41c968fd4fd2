package com.app.base.qrcode.ui

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.showConfirmDialog
import com.app.base.R

internal class SavePermissionCallback(
    private val activity: QRCodeGroupActivity
) : PermissionRequester.PermissionCallback {

    override fun result(granted: Boolean) {
        if (granted) {
            // With a null or empty url nothing is saved and no message is shown.
            val url = activity.url ?: return
            if (url.isEmpty()) return
            val vm = activity.viewModel

            // This container's content is what is written to the JPEG.
            val clQRCodeMain = activity.findViewById<FrameLayout>(R.id.clQRCodeMain)
            vm.save(url, clQRCodeMain)
        } else if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            // The denial hint opens only while the screen is resumed, so no dialog starts from a
            // background or finishing activity.
            activity.showConfirmDialog(PhotoAccessDialog)
        }
    }
}
