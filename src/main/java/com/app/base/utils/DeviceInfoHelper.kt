/*
 * Keeps a DeviceInfo record in stable storage under one fixed key and shares invite links to
 * WeChat. Saving only happens when ram is positive, while loading either refreshes the cached SDK
 * version or builds a new record and hands it to checkRAMSize. The share path loads a thumbnail
 * first and sends from the image loader's callback, reporting an analytics click only when both a
 * group and a page are given.
 */
package com.app.base.utils

import android.content.Context
import android.graphics.Bitmap
import com.android.base.imageloader.ImageCallback
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.sdk.social.wechat.WeChatManager
import com.android.sdk.social.wechat.WeChatShareInfo
import com.app.base.AppContext
import com.app.base.R
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.lanvabex.lib.collect.AnalyticsCollector

object DeviceInfoHelper {

    /**
     * 保存设备信息
     */
    fun saveDeviceInfo(info: DeviceInfo) {
        saveDeviceInfoIfValid(info)
    }

    /**
     * 加载设备信息
     */
    fun loadDeviceInfo() {
        // If a stored object of another type is found, this cast throws.
        val cacheInfo: DeviceInfo? = AppContext.appLocator.storageManager.stableStorage().get("xng_device_info"
                , DeviceInfoCache().type) as DeviceInfo?
        val sdkVersion = DeviceUtils.getSDKVersionCode()
        if (cacheInfo != null) {
            // The SDK version is written back at once, even when ram is not positive; the save
            // below only repeats it for a valid record.
            if (cacheInfo.sysSdkVer != sdkVersion) {
                cacheInfo.sysSdkVer = sdkVersion
                AppContext.appLocator.storageManager.stableStorage().put("xng_device_info", cacheInfo)
            }
            saveDeviceInfoIfValid(cacheInfo)
            return
        }
        // A new record gets 0L as its first argument and is not stored by this method.
        val deviceInfo = DeviceInfo(0L, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), sdkVersion)
        checkRAMSize("cat /proc/meminfo", deviceInfo)
    }

    /**
     * 分享邀请链接到微信
     */
    fun shareInviteToWeChat(context: Context, title: String, webUrl: String, desc: String, imgUrl: String, groupId: String, pageName: String) {
        val shareInfo = WeChatShareInfo.Url()
        shareInfo.setScene(1)
        shareInfo.setTitle(title)
        shareInfo.setDescription(if (desc.isEmpty()) "" else desc)
        val imageSource: ImageSource = ImageSource.ofResource(R.drawable.icon_app)
        // An empty imgUrl falls back to the app icon.
        val imageSourceUrl: ImageSource = if (imgUrl.isNotEmpty()) ImageSource.ofUrl(imgUrl) else imageSource
        shareInfo.setWebpageUrl(webUrl)
        ImageLoader2.getInstance().loadBitmap(context, imageSourceUrl, true, DimenUtils.dimenPx(25), DimenUtils.dimenPx(25), object : ImageCallback<Bitmap> {
            override fun onResourceReady(resource: Bitmap) {
                try {
                    // The analytics report has its own catch, so a failure there still lets the
                    // share go ahead.
                    if (groupId.isNotEmpty() && pageName.isNotEmpty()) {
                        // 上报邀请群成员按钮的点击
                        try {
                            val map = HashMap<String, String>()
                            map["type"] = "button"
                            map["name"] = "weixin_invite_group_member"
                            map["page"] = pageName
                            map["gid"] = groupId
                            AnalyticsCollector.onEvent("click", map)
                        } catch (e: Exception) {
                            timber.log.Timber.d("inviteClick $e")
                        }
                    }
                    // The thumbnail is compressed to at most 32000 bytes, and false leaves the
                    // loaded bitmap unrecycled.
                    shareInfo.setThumbData(ImageUtils.compressByQuality(resource, 32000L, false))
                    WeChatManager.getInstance().share(shareInfo)
                } catch (e: Exception) {
                    timber.log.Timber.d("error: $e")
                }
            }

            // A failed image load still shares, only without thumbnail data.
            override fun onLoadFailed() {
                try {
                    WeChatManager.getInstance().share(shareInfo)
                } catch (e: Exception) {
                    timber.log.Timber.d("error: $e")
                }
            }
        })
    }

    private fun saveDeviceInfoIfValid(info: DeviceInfo) {
        // Records whose ram is zero or negative are dropped silently.
        if (info.ram > 0) {
            AppContext.appLocator.storageManager.stableStorage().put("xng_device_info", info)
        }
    }
}
