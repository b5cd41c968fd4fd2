/*
 * Resumes a gallery download after the permission request made in DownloadMaterial.download. A
 * grant reruns the download with the same URL and type; a denial opens the settings guide using
 * the prompt dialog's context.
 */
package com.app.base.download

import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.widget.dialog.MessageDialog

class PermissionCallback constructor(
    private val dialog: MessageDialog,
    private val downloadMaterial: DownloadMaterial,
    private val downloadUrl: String,
    private val materialType: Int
) : PermissionRequester.Callback {

    override fun result(isGranted: Boolean) {
        if (isGranted) {
            downloadMaterial.downloadAfterPermission(
                downloadUrl = downloadUrl,
                materialType = materialType,
            )
        } else {
            DimenUtils.showConfirmDialog(dialog.context, SettingsGuideDialog.SETTINGS_DIALOG)
        }
    }
}
