/*
 * Only report clicks on a post card have any effect here. Every other callback has an empty body,
 * and a report is handed to the adapter's operator.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

/**
 * [PostCardListener] that forwards the report action on a post to the
 * adapter's operator and ignores the other callbacks.
 */
class PostFeedCallbackAdapter internal constructor(
    private val adapter: CommentOneAdapter
) : PostCardListener {
    /**
     * Media, label, name, item, avatar, delete and more clicks are deliberately swallowed by these
     * empty overrides.
     */
    override fun onExtraMediaClick(list: List<MixMedia>) {}
    override fun onLabelClick(obj: Any, labelBean: LabelBean?) {}
    override fun onMediaPlay(position: Int, view: View?, selected: Boolean, list: List<MixMedia>) {}
    override fun onNameClick(data: Any) {}
    override fun onItemClick(data: Any) {}
    override fun onAvatarClick(data: Any) {}
    override fun onDeleteClick(data: Any) {}
    override fun onMoreClick(data: Any) {}
    /**
     * Data that is not a PostVO is ignored, so reportPost only ever receives a PostVO.
     */
    override fun onReportClick(data: Any) {
        if (data is PostVO) {
            adapter.operator.reportPost(data)
        }
    }
}
