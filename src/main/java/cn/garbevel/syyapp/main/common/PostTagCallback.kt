/*
 * Handles only label taps on a post card, opening the tag list dialog for the tapped post. Every
 * other card event does nothing.
 */
package cn.garbevel.syyapp.main.common

import android.view.View
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia
import com.app.base.utils.GroupRoleHelper

class PostTagCallback internal constructor(
    private val binder: PostItemBinder,
) :
    PostCardListener {

    override fun onItemClick(data: Any) {
    }

    override fun onMoreClick(data: Any) {
    }

    override fun onAvatarClick(data: Any) {
    }

    override fun onNameClick(data: Any) {
    }

    override fun onLabelClick(data: Any, bean: LabelBean?) {
        if (data is PostVO) {
            var canManageTag = false
            // Tag management is allowed only when the role helper grants permission for the shared
            // group's perms and the post's role. With no shared group, null perms are passed to
            // the helper.
            val role = GroupRoleHelper.instance.hasGroupPermission(data.shareGroupInfo?.perms,data.role)
            if (role) canManageTag =true
            // A post without an activity passes an empty activity id.
            binder.tagListDialogManager.showTagListDialog(
                binder.context,
                data.groupId,
                data.id2,
                bean,
                data.activity?.activityId ?: "",
                binder.page,
                canManageTag
            )
        }
    }

    override fun onMediaPlay(
        index: Int,
        view: View?,
        flag: Boolean,
        photos: List<MixMedia>,
    ) {
    }

    override fun onExtraMediaClick(medias: List<MixMedia>) {
    }

    override fun onDeleteClick(data: Any) {
    }

    override fun onReportClick(data: Any) {
    }
}
