/*
 * The data to share: a link, title, optional image Uri, description and optional collect data.
 */
package com.app.base.widget.dialog

import android.net.Uri

data class ShareContent(
    val url: String,
    val title: String,
    val imgUrl: Uri?,
    val desc: String,
    val shareCollect: ShareCollectData? = null
)
