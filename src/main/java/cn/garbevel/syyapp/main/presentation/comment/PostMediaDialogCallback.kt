/*
 * Handles two post card callbacks for the adapter. Media play goes unchanged to the operator's
 * showPhotos, and extra media opens a TemplateVideoDialog. Every other callback does nothing.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.garbevel.syyapp.main.common.TemplateVideoDialog
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

/**
 * [PostCardListener] that delegates media play to the bound [adapter]'s
 * operator and shows extra media in a [TemplateVideoDialog].
 */
class PostMediaDialogCallback internal constructor(
    private val adapter: CommentOneAdapter
) : PostCardListener {
    override fun onLabelClick(obj: Any, labelBean: LabelBean?) {}
    override fun onItemClick(data: Any) {}
    override fun onAvatarClick(data: Any) {}
    override fun onNameClick(data: Any) {}
    override fun onMoreClick(data: Any) {}
    override fun onMediaPlay(position: Int, view: View?, selected: Boolean, list: List<MixMedia>) {
        // Arguments pass through in the same order, so position, selected, the possibly null view
        // and the list reach showPhotos exactly as the card sent them.
        adapter.operator.showPhotos(position, selected, view, list)
    }
    /**
     * The adapter's context must be an AppCompatActivity, because its supportFragmentManager hosts
     * the dialog; any other context makes the cast throw ClassCastException.
     */
    override fun onExtraMediaClick(list: List<MixMedia>) {
        (adapter.context as AppCompatActivity).let {
            // The adapter's post and pageName are read at click time, and the dialog is shown
            // under the tag "bottom".
            TemplateVideoDialog(
                it,
                list,
                adapter.post,
                adapter.pageName
            ).show(it.supportFragmentManager, "bottom")
        }
    }
    override fun onDeleteClick(data: Any) {}
    override fun onReportClick(data: Any) {}
}
