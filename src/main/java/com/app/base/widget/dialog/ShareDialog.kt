/*
 * Shows a share bottom sheet offering WeChat and Moments and performs the share once a platform is
 * picked. showShareDialog fills a ShareDialogConfig from the caller's lambda, records a share_icon
 * event, then sets up the sheet's horizontal list. A tap calls shareToWeChat and dismisses the
 * dialog. shareToWeChat records a per-platform event, fills a WeChatShareInfo builder and requests
 * a thumbnail, and the share itself is sent from the image callback on success or failure.
 */
package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.imageloader.ImageCallback
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.sdk.social.wechat.WeChatManager
import com.android.sdk.social.wechat.WeChatShareInfo
import com.app.base.R
import com.blankj.utilcode.util.ImageUtils
import app.log.Logger
import java.util.HashMap

fun getSharePlatforms(): List<ShareItem> {
    return listOf(createSharePlatform(1), createSharePlatform(2))
}

/**
 * Flag 1 gives the WeChat item; any other value, not only 2, gives the Moments item with flag 2.
 */
fun createSharePlatform(type: Int): ShareItem = when (type) {
    1 -> ShareItem(R.drawable.icon_wechat_gray, "微信", 1)
    else -> ShareItem(R.drawable.icon_circle_gray, "朋友圈", 2)
}

// Reports a share click; activity_id is only sent when present
private fun shareCollect(page: String, gid: String, post_id: String, activity_id: String?, type: String, name: String) {
    // Any exception while building or sending the event is logged, so analytics failures never
    // break the share flow.
    try {
        val map = HashMap<String, String>()
        map["page"] = page
        map["gid"] = gid
        map["post_id"] = post_id
        if (!activity_id.isNullOrEmpty()) {
            map["activity_id"] = activity_id
        }
        map["type"] = type
        map["name"] = name
        AnalyticsCollector.trackEvent("share", map)
    } catch (e: Exception) {
        Logger.error("wxShare $e")
    }
}

fun shareToWeChat(context: Context, shareContent: ShareContent?, sharePlatform: ShareItem) {
    // Missing content stops the share with a NullPointerException before any event is recorded.
    shareContent ?: throw NullPointerException("no share content")
    //判断是否微信分享   消息扩散埋点
    val scene = if (sharePlatform.flag == 1) {
        shareContent.shareCollect?.apply {
            shareCollect(page, gid, postId, activityId, mediaType, "weixin_share_btn")
        }
        1
    } else {
        shareContent.shareCollect?.apply {
            shareCollect(page, gid, postId, activityId, mediaType, "moments_share_btn")
        }
        2
    }
    val info = WeChatShareInfo.Builder()
    info.setScene(scene)
    info.setTitle(shareContent.title)
    info.setUrl(shareContent.url)
    info.setDescription(shareContent.desc)

    val icon = ImageSource.fromResource(R.drawable.icon_app)
    val imgUrl = shareContent.imgUrl
    // A null Uri, or one with an empty path, falls back to the app icon resource as the thumbnail.
    val source = if (imgUrl == null || TextUtils.isEmpty(imgUrl.path)) {
        icon
    } else {
        ImageSource.fromUri(imgUrl)
    }

    // The image is requested at 25dp square, and nothing is sent to WeChat until the loader calls
    // back.
    val size = DimenUtils.dp2px(25)
    ImageLoader2.getInstance().loadBitmap(context, source, true, size, size, object : ImageCallback<Bitmap> {
        override fun onSuccess(resource: Bitmap) {
            try {
                info.setThumbData(ImageUtils.compressByQuality(resource, 32000L, false))
                WeChatManager.getInstance().share(info)
            } catch (e: Exception) {
                Logger.error("error: $e")
            }
        }

        // When loading fails, the app icon is decoded at 100x100 instead, so the share still goes
        // out with a thumbnail; the bitmap is recycled after its bytes are taken.
        override fun onFailure() {
            val bitmap = ImageUtils.getBitmap(R.drawable.icon_app, 100, 100)
            val bytes = ImageUtils.bitmap2Bytes(bitmap)
            info.setThumbData(bytes)
            WeChatManager.getInstance().share(info)
            bitmap.recycle()
        }
    })
}

fun showShareDialog(context: Context, cancelable: Boolean = true, shareDialogBuilder: ShareDialogConfig.() -> Unit): Dialog {
    val config = ShareDialogConfig()
    shareDialogBuilder.invoke(config)
    // This event is recorded when the sheet is opened, separately from the per-platform event
    // recorded on a tap.
    config.content?.shareCollect?.apply {
        shareCollect(page, gid, postId, activityId, mediaType, "share_icon")
    }
    return showBottomSheetDialog(context, cancelable) {
        onDialogShown = config.onBind
        title = "分享至"
        this.cancelable = true
        onDialogCreated = { dialog, view ->
            val data = ArrayList<ShareItem>()
            data.addAll(getSharePlatforms())
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            view.layoutManager = manager
            view.adapter = ShareAdapter(context, data) { shareItem: ShareItem ->
                shareToWeChat(context, config.content, shareItem)
                dialog.dismiss()
            }
        }
    }
}
