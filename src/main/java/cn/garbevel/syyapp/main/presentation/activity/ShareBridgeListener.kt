/*
 * Receives share requests from the JS bridge and opens the fragment's share sheet, with
 * ShareDataConfigurer building the content.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.sysapp.web.JsBridgeImpl
import com.talmevo.jsbridge.bean.ShareBean

internal class ShareBridgeListener(private val fragment: ActivitiesDetailFragment) : JsBridgeImpl.ShareListener {
    override fun onShare(shareData: ShareBean) {
        fragment.showShareSheet(shareData, ShareDataConfigurer(shareData))
    }
}
