/*
 * Gives every PostCardListener event an empty body, so a card that gets this listener reacts to no
 * taps; the homework binder uses it for the normal tag card.
 */
package cn.garbevel.syyapp.edu.binder

import android.view.View
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

class NoOpPostCallback : PostCardListener {
    override fun onMoreClick(data: Any) {}
    override fun onItemClick(data: Any) {}
    override fun onAvatarClick(data: Any) {}
    override fun onNameClick(data: Any) {}
    override fun onLabelClick(data: Any, bean: LabelBean?) {}
    override fun onMediaPlay(position: Int, view: View?, isCheck: Boolean, list: List<MixMedia>) {}
    override fun onExtraMediaClick(data: List<MixMedia>) {}
    override fun onDeleteClick(data: Any) {}
    override fun onReportClick(data: Any) {}
}
