/*
 * Fills the share dialog config from a bridge share bean, using its URL, title, parsed image URI
 * and a shortened description.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.net.Uri
import com.app.base.widget.dialog.ShareContent
import com.app.base.widget.dialog.ShareDialogConfig
import com.talmevo.jsbridge.bean.ShareBean

internal class ShareDataConfigurer(private val shareData: ShareBean) : (ShareDialogConfig) -> Unit {
    override fun invoke(config: ShareDialogConfig) {
        config.content = (
                ShareContent(
                        shareData.data.url,
                        shareData.data.title,
                        Uri.parse(shareData.data.img_url),
                        if (shareData.data.desc.isNullOrEmpty()) {
                            ""
                        } else {
                            shareData.data.desc.let {
                                if (it.length > 20) it.substring(0, 20) else it
                            }
                        }
                )
        )
    }
}
