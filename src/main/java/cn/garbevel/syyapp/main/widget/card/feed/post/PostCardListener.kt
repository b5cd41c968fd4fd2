/*
 * Declares the click and media callbacks that feed post cards report to; every method has an empty
 * default body, so an implementer overrides only the events it handles.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.view.View
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

interface PostCardListener {
    fun onMoreClick(data: Any) {}
    fun onItemClick(data: Any) {}
    fun onAvatarClick(data: Any) {}
    fun onNameClick(data: Any) {}
    fun onLabelClick(data: Any, label: LabelBean?) {}
    fun onMediaPlay(position: Int, clickView: View?, btnVisible: Boolean, dataList: List<MixMedia>) {}
    fun onExtraMediaClick(dataList: List<MixMedia>) {}
    fun onDeleteClick(data: Any) {}
    fun onReportClick(data: Any) {}
}
