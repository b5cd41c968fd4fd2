/*
 * Card listener for one post that acts on only two events. Media playback goes to the binder's
 * previewer, and the extra-media action opens a template video dialog for this post. All other
 * callbacks do nothing.
 */
package cn.garbevel.syyapp.main.common

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener

import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

class PostCardClickHandler(private val binder: PostItemBinder,private val postVo: PostVO) : PostCardListener {
    override fun onItemClick(data: Any) {

    }

    override fun onAvatarClick(data: Any) {

    }

    override fun onNameClick(data: Any) {

    }

    override fun onLabelClick(data: Any, bean: LabelBean?) {
    }

    override fun onMediaPlay(index: Int, view: View?, isPhotos: Boolean, mixMedias: List<MixMedia>) {
        binder.mediaPreviewer().preview(index,view,isPhotos,mixMedias)
    }

    override fun onExtraMediaClick(mixMedias: List<MixMedia>) {
        // The binder's context must be an AppCompatActivity because the dialog needs its support
        // fragment manager. Any other context type throws here.
        val context = binder.context() as AppCompatActivity
        val dialog = TemplateVideoDialog(context,mixMedias,postVo,binder.templateVideoListener())
        dialog.show(context.supportFragmentManager,"bottom")
    }

    override fun onMoreClick(data: Any) {

    }

    override fun onDeleteClick(data: Any) {

    }

    override fun onReportClick(data: Any) {

    }

}
