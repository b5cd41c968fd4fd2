/*
 * Builds the QR code route from a group tag and navigates to it. The route carries the invite URL,
 * a photo, the name, the expiration tip and the original description, which is empty when there is
 * no original info.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.text.TextUtils
import com.app.base.AppContext
import com.app.base.data.models.GroupTag

class OpenQRCodeAction(private val owner: QRCodeRowClickListener) : (GroupTag) -> Unit {

    override fun invoke(tag: GroupTag) {
        // The photo is coverUrl, unless it is null or empty, in which case avatar is used.
        AppContext.AppLocator.appRouter.build("/qrcode/creat")
            .withString("/qrcode_url", tag.inviteUrl)
            .withString("/qrcode_photo_url", if (!TextUtils.isEmpty(tag.coverUrl)) tag.coverUrl else tag.avatar)
            .withString("/qrcode_name", tag.name)
            .withString("/qrcode_expiration_time", tag.inviteQRcodeTip)
            .withString("/qrcode_auto_create_group_name", owner.fragment.getOriginalGroupInfo()?.desc ?: "")
            .navigation()
    }
}
