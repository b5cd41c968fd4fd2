package com.app.base.widget.dialog

import android.content.Context

/** The dialog a gallery download shows while the file comes in: the percent done; [done] shows it complete. */
class DownloadToastDialog(context: Context) : UploadProgressDialog(context, "正在保存…", "请不要离开应用") {

    fun updateProgress(progress: Int, done: Boolean) = updateProgress(if (done) 100 else progress)

    fun isShowingDialog(): Boolean = isShowing
}
