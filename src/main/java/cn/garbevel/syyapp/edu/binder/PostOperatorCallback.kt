/*
 * Connects the post top card to the shared PostOperator for one event: the more button opens the
 * homework operation dialog. Data that is not a PostVO is ignored, and all other events do
 * nothing.
 */
package cn.garbevel.syyapp.edu.binder

import android.view.View
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

class PostOperatorCallback(private val binder: HomeworkCommentBinder) : PostCardListener {
    override fun onMoreClick(data: Any) {
        val vo = data as? PostVO ?: return
        binder.postOperator.showHomeworkOperationDialog(vo)
    }

    override fun onItemClick(data: Any) {}
    override fun onAvatarClick(data: Any) {}
    override fun onLabelClick(data: Any, bean: LabelBean?) {}
    override fun onMediaPlay(position: Int, view: View?, isCheck: Boolean, list: List<MixMedia>) {}
    override fun onExtraMediaClick(data: List<MixMedia>) {}
    override fun onDeleteClick(data: Any) {}
    override fun onReportClick(data: Any) {}
    override fun onNameClick(data: Any) {}
}
