package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as ColorUtils
import cn.garbevel.syyapp.home.R
import com.app.base.AppContext
import com.app.base.data.api.MixMedia

/**
 * Clickable span that opens the linked media of a comment.
 */
class MediaLinkSpan internal constructor(
    private val adapter: CommentOneAdapter,
    private val media: MixMedia
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The post's author gets 0; everyone else gets the group's download state.
        val isAuthor = AppContext.appDataSource.user().id == adapter.post?.userId
        // A missing post or share group info also yields 0, the same value the author gets.
        adapter.operator.showPhotos(
            0,
            (if (isAuthor) 0 else adapter.post?.shareGroupInfo?.downloadState ?: 0) == 0,
            widget,
            listOf(media)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The underline is turned off, so the link is marked only by the app_main_b1 colour.
        ds.isUnderlineText = false
        ds.color = ColorUtils.getColor(adapter.context, R.color.app_main_b1)
    }
}
