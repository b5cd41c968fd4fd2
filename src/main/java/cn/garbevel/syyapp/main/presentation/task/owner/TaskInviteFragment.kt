/*
 * Shows an invite screen for one group with two actions: opening a QR-code page through the app
 * router, or sharing an invite link to WeChat. Both click handlers read the GroupInfo argument and
 * run inside its ifNotEmpty block, using that group as receiver. adaptationBigScaleLevel
 * separately resizes the text and buttons for large display scales.
 */
package cn.garbevel.syyapp.main.presentation.task.owner

import android.os.Bundle
import android.view.View

import cn.garbevel.library.net_lib.utils.etag.encodeParam
import cn.garbevel.library.net_lib.utils.etag.ifNotEmpty
import cn.garbevel.library.net_lib.utils.etag.scaled
import cn.garbevel.syyapp.home.R

import com.android.base.app.fragment.BaseFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.makeRegular
import com.android.base.utils.android.views.onClickThrottle
import com.android.base.utils.android.views.setMargins
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.GroupInfo
import com.app.base.utils.DeviceInfoHelper

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.main_task_invite_fragment.*

import app.log.Logger

import java.net.URLEncoder

/**
 * @desc : 邀请 Fragment
 */
@AndroidEntryPoint
class TaskInviteFragment : BaseFragment() {

    /**
     * Delegated to FragmentArgumentDelegate under the key "group_tag_key", and read by both click
     * handlers.
     */
    private var groupInfo: GroupInfo by FragmentArgumentDelegate("group_tag_key")

    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        tvDesc.makeRegular()
        // Sets the size on the Paint directly in pixels, unlike setTextSize, which would use sp
        // units.
        tvDesc.paint.textSize = 20.scaled.toFloat()
        taskTvInvite.layoutParams.height = 50.scaled
        taskTvInvite.setMargins(48.scaled, 69.scaled, 48.scaled, 0)
        taskTvInviteQRCode.setMargins(48.scaled, 135.scaled, 48.scaled, 0)
        taskTvInviteQRCode.layoutParams.height = 50.scaled
    }

    override fun provideLayout() = R.layout.main_task_invite_fragment

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        taskTvInviteQRCode.onClickThrottle {
            groupInfo.ifNotEmpty {
                // The group image is preferred, and the avatar is used only when image is an empty
                // string.
                val coverImage = if (image.isEmpty()) avatar else image
                AppContext.appRouter().build("/qrcode/creat")
                    .withString("/qrcode_url", inviteUrl)
                    .withString("/qrcode_photo_url", coverImage)
                    .withString("/qrcode_name", name)
                    .withString("/qrcode_expiration_time", inviteQRcodeTip)
                    .navigation()
            }
        }
        taskTvInvite.onClickThrottle {
            groupInfo.ifNotEmpty {
                var shareUrl = inviteUrl
                // The group's own inviteUrl is used when present. Otherwise a link is built from
                // the group id, the current user id and a timestamp.
                if (shareUrl.isEmpty()) {
                    val groupId = this.id.encodeParam()
                    val userId = AppContext.getAppDataSource().user().id.encodeParam()
                    // The Expired value is the current time in milliseconds at the moment of the
                    // tap.
                    val expired = System.currentTimeMillis().toString().encodeParam()
                    // Expired and InviteUserId go through encodeParam and then URLEncoder with
                    // UTF-8, while groupId, used in the path, goes only through encodeParam. A
                    // group id g gives baseWebUrl + "group_invitation/g?Expired=…&InviteUserId=…".
                    val url = "group_invitation/$groupId?Expired=" + URLEncoder.encode(expired, "utf-8") +
                            "&InviteUserId=" + URLEncoder.encode(userId, "utf-8")
                    shareUrl = DataContext.baseWebUrl() + url
                }
                Logger.log("GroupInviteDialog url $shareUrl")
                val title = "${AppContext.getAppDataSource().user().nick}邀请你加\u2f0a【${name}】公社小群"
                // Passes the group's desc and image as the share description and picture, and
                // empty strings for the last two arguments.
                DeviceInfoHelper.shareInviteToWeChat(
                    requireContext(), title, shareUrl, desc,
                    image, "", ""
                )
            }
        }
    }

}
