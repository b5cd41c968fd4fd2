/*
 * Builds share-dialog content from bridge share data: the configurer is invoked with a dialog
 * config and replaces its content, parsing the image URL and capping the description length.
 */
package cn.garbevel.sysapp.web

import android.net.Uri

import com.app.base.widget.dialog.ShareContent
import com.app.base.widget.dialog.ShareDialogConfig
import com.talmevo.jsbridge.bean.ShareBean

import kotlin.jvm.functions.Function1

internal class ShareDialogConfigurer(private val shareData: ShareBean.ShareData) :
    Function1<ShareDialogConfig, Unit> {

    override fun invoke(config: ShareDialogConfig) {
        config.content = ShareContent(
            url = shareData.url,
            title = shareData.title,
            imgUrl = Uri.parse(shareData.img_url),
            desc = shareData.desc.let {
                // A null or empty description becomes an empty string; a 25-character description
                // is cut to its first 20 characters, while one of 20 or fewer passes unchanged.
                when {
                    it.isNullOrEmpty() -> ""
                    it.length > 20 -> shareData.desc.substring(0, 20)
                    else -> shareData.desc
                }
            }
        )
    }

}
