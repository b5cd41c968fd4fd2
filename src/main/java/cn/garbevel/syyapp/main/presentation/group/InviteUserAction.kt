package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.GroupInfo
import com.app.base.utils.DeviceInfoHelper
import java.net.URLEncoder

/**
 * Builds a group invitation link and title and shares them to WeChat through DeviceInfoHelper. A
 * server-provided invite URL is reused with shareExt appended. Without one, a link is built from
 * the group id, the current user's id and the time.
 */
internal class InviteUserAction(
    private val info: GroupInfo,
    private val shareExt: String,
    private val time: Long,
    private val fragment: GroupBaseFragment
) : () -> Unit {

    override fun invoke() {
        val encodedGroupId = DimenUtils.encode(info.id)
        var inviteUrl = info.inviteUrl
        if (inviteUrl.length > 0) {
            // A URL without a query gets "?" before shareExt, and one like "p?x=1" gets "&",
            // giving "p?x=1&" plus shareExt.
            inviteUrl = inviteUrl + (if (inviteUrl.contains("?")) "&" else "?") + shareExt
        } else {
            // No invite url from the server, so build one from the group, user and time
            val encodedUserId = DimenUtils.encode(AppContext.getAppDataSource().user().id)
            val encodedTime = DimenUtils.encode(time.toString())
            // The encoded time and user id are also percent-encoded as UTF-8 so they can sit in
            // query parameters.
            inviteUrl = DataContext.baseWebUrl() + "group_invitation/" + encodedGroupId + "?Expired=" +
                    URLEncoder.encode(encodedTime, "utf-8") + "&InviteUserId=" +
                    URLEncoder.encode(encodedUserId, "utf-8") + "&" + shareExt
        }
        timber.log.Timber.d("GroupInviteDialog url " + inviteUrl)
        // The title joins the user's nick, fixed text and the group name in brackets; two of its
        // parts depend on BZGroupType being 8.
        val title = StringBuilder()
            .append(AppContext.getAppDataSource().user().nick)
            .append("邀请您")
            .append(if (info.BZGroupType == 8) "关注" else "加入")
            .append('【')
            .append(info.name)
            .append('】')
            .append(if (info.BZGroupType == 8) "" else "公社小群")
            .toString()
        // requireContext throws when the fragment is not attached.
        val context = fragment.requireContext()
        DeviceInfoHelper.shareInviteToWeChat(context, title, inviteUrl, info.desc, info.image, encodedGroupId, fragment.getPageName())
    }
}
