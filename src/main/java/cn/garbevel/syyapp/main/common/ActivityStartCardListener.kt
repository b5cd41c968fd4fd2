/*
 * Receives tap events from the bottom operation card of open-activity rows. Only the "more" tap
 * does anything: for an ActivityEventVO it opens the post operation dialog through the adapter's
 * shared PostOperator. Every other callback is intentionally empty.
 */
package cn.garbevel.syyapp.main.common

import android.view.View

import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener

import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

class ActivityStartCardListener internal constructor(private val adapter: ActivityStartAdapter) : PostCardListener {

    override fun onItemClick(data: Any) {

    }

    override fun onAvatarClick(data: Any) {
    }

    override fun onNameClick(data: Any) {
    }

    override fun onLabelClick(data: Any, label: LabelBean?) {
    }

    override fun onMediaPlay(index: Int, view: View?, isActivity: Boolean, photos: List<MixMedia>) {
    }

    override fun onExtraMediaClick(medias: List<MixMedia>) {
    }

    override fun onDeleteClick(data: Any) {
    }

    override fun onReportClick(data: Any) {
    }

    /**
     * Any data that is not an ActivityEventVO matches no branch and is ignored.
     */
    override fun onMoreClick(data: Any) {
        when (data) {
            is ActivityEventVO -> adapter.postOperator.showPostOperationDialog(data)
        }
    }
}
