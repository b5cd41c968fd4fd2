package com.app.base.utils

import android.app.Dialog
import android.content.Context
import android.net.Uri
import com.app.base.widget.dialog.ShareCollectData
import com.app.base.widget.dialog.ShareContent
import com.app.base.widget.dialog.showShareDialog

/**
 * Shares a web page (a group's invitation) through the share dialog: WeChat chat or Moments. The
 * share is reported for the page and the group; an empty cover shares the app icon.
 */
fun Context.share(title: String, url: String, des: String, coverUrl: String, groupId: String, pageName: String): Dialog =
    showShareDialog(this) {
        content = ShareContent(url, title, if (coverUrl.isEmpty()) null else Uri.parse(coverUrl), des,
            ShareCollectData(pageName, groupId, "", null, ""))
    }
