/*
 * Reacts only to label clicks on a post card. When the clicked object is a PostVO, it opens the
 * adapter's tag list dialog with the post's group, id2, the label and activity, plus the viewer's
 * permission. Every other callback is empty.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia
import com.app.base.utils.GroupRoleHelper

/**
 * [PostCardListener] that shows the shared topic tag list dialog when a
 * topic tag is clicked.
 */
class PostTagDialogCallback internal constructor(
    private val adapter: CommentOneAdapter
) : PostCardListener {
    override fun onExtraMediaClick(list: List<MixMedia>) {}
    override fun onLabelClick(obj: Any, labelBean: LabelBean?) {
        // Objects other than PostVO are ignored, so no dialog opens for them.
        if (obj is PostVO) {
            // A post with no activity passes an empty activity id. The last argument is
            // GroupRoleHelper's permission result, built from the share group's perms (which may
            // be null) and the post's role.
            adapter.tagListDialogManager.showTagListDialog(
                adapter.context,
                obj.groupId,
                obj.id2,
                labelBean,
                obj.activity?.activityId ?: "",
                adapter.pageName,
                GroupRoleHelper.instance.hasGroupPermission(obj.shareGroupInfo?.perms, obj.role)
            )
        }
    }
    /**
     * Media, name, item, avatar, delete, more and report clicks have no effect in this listener.
     */
    override fun onMediaPlay(position: Int, view: View?, selected: Boolean, list: List<MixMedia>) {}
    override fun onNameClick(data: Any) {}
    override fun onItemClick(data: Any) {}
    override fun onAvatarClick(data: Any) {}
    override fun onDeleteClick(data: Any) {}
    override fun onMoreClick(data: Any) {}
    override fun onReportClick(data: Any) {}
}
