/*
 * Routes media clicks from a homework post's media card either to the binder's shared PostOperator
 * gallery or to a TemplateVideoDialog, and ignores every other card event. It keeps the post it
 * was built for and reads the binder's pageName at click time.
 */
package cn.garbevel.syyapp.edu.binder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.TemplateVideoDialog
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

class MediaCardCallback(private val binder: HomeworkCommentBinder, private val post: PostVO) : PostCardListener {
    override fun onMoreClick(data: Any) {}
    override fun onItemClick(data: Any) {}
    override fun onAvatarClick(data: Any) {}
    override fun onNameClick(data: Any) {}
    override fun onLabelClick(data: Any, bean: LabelBean?) {}
    override fun onMediaPlay(position: Int, view: View?, isCheck: Boolean, list: List<MixMedia>) {
        binder.postOperator.openGallery(position, view, isCheck, list)
    }

    override fun onExtraMediaClick(data: List<MixMedia>) {
        // Requires the binder's context to be an AppCompatActivity, since the cast throws
        // otherwise.
        val activity = binder.context as AppCompatActivity
        val dialog = TemplateVideoDialog(activity, data, post, binder.pageName)
        dialog.show(activity.supportFragmentManager, "bottom")
    }

    override fun onDeleteClick(data: Any) {}
    override fun onReportClick(data: Any) {}
}
