/*
 * Card listener that forwards only name clicks and more clicks to the binder, and only when the
 * payload is a PostVO. Other payloads and all other card events are ignored.
 */
package cn.garbevel.syyapp.main.common

import android.view.View

import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener

class PostItemEventHandler(private val binder: PostItemBinder) : PostCardListener {
    override fun onItemClick(data: Any) {

    }

    override fun onAvatarClick(data: Any) {

    }

    override fun onNameClick(data: Any) {
        // Data that is not a PostVO falls through silently, so a wrong item type causes no crash.
        if (data is PostVO) {
            binder.handleNameClick(data)
        }
    }

    override fun onLabelClick(data: Any, bean: LabelBean?) {

    }

    override fun onMediaPlay(index: Int, view: View?, isPhotos: Boolean, mixMedias: List<MixMedia>) {

    }

    override fun onExtraMediaClick(mixMedias: List<MixMedia>) {

    }

    override fun onMoreClick(data: Any) {
        if (data is PostVO) {
            binder.handleMoreClick(data)
        }
    }

    override fun onDeleteClick(data: Any) {

    }

    override fun onReportClick(data: Any) {

    }

}
