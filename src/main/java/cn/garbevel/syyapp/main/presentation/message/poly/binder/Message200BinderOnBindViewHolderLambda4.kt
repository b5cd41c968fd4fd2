/*
 * Handles a reply tap on a Message200Binder item, checking cases in order. With no network a toast
 * is shown, for a deleted target a tip is shown, and otherwise the binder's replyMessage runs with
 * both flags false.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.MessageV2
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext

class Message200BinderOnBindViewHolderLambda4(val binder: Message200Binder, val item : MessageV2): (View) -> Unit{
    override fun invoke(it: View) {
        AppContext.appLocator
        if (!NetworkUtil.isConnected()) {
            DimenUtils.showToast(R.string.base_error_network_unavailable)
        } else if (item.isTargetDeleted) {
            BaseTipsManager.showMessage("该帖子已被删除，不支持回复")
        } else {
            binder.replyMessage(item, false, false)
        }
    }
}
