/*
 * Share listener whose onShare drops every share request it receives.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.sysapp.web.JsBridgeImpl
import com.talmevo.jsbridge.bean.ShareBean

object DismissShareListener : JsBridgeImpl.ShareListener{
    override fun onShare(it: ShareBean) {
        //ignore
    }
}
