// The etag helpers only the publish pages call, in the package their callers import.
package cn.garbevel.library.net_lib.utils.etag

import android.content.Context
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.garbevel.syyapp.publish.presentation.edit.media.EditTextFragment
import cn.garbevel.syyapp.publish.presentation.edit.media.EditVideoFragment
import com.android.base.imageloader.DisplayConfig
import com.android.base.utils.common.BlockResult
import com.android.base.utils.common.ifNonNull
import com.app.base.data.api.MixMedia
import com.app.base.media.MediaSelectionManager
import com.app.base.router.PublishMedia
import com.bilibili.boxing.model.entity.BaseMedia

/**
 * The edit page of a template: its text page when it has text slots and [editIndex] is 0 (where the
 * text page saves the draft), else its video page (1).
 */
fun DimenUtils.newTemplateFragment(editIndex: Int, hasText: Boolean): Fragment =
    if (hasText && editIndex == 0) EditTextFragment() else EditVideoFragment()

/** The block's result on the value, [com.android.base.utils.common.EmptyResult] when it is null. */
inline fun <T, R> T?.mapToResult(block: T.() -> R): BlockResult<R> = ifNonNull(block)

/** A picture or video of an edited post as the publish page holds it. */
fun DimenUtils.toPublishMedia(media: MixMedia): PublishMedia = PublishMedia(
    uri = (if (media.type == 0) media.videoURL else media.image).toUri(),
    type = if (media.type == 0) BaseMedia.TYPE.VIDEO else BaseMedia.TYPE.IMAGE,
    id = media.id,
    description = media.desc,
    width = media.width,
    height = media.height,
    videoId = if (media.type == 0) media.id else "",
    CoverURL = media.coverURL,
    FirstFrame = media.firstFrame,
    du = media.du
)

/** Sizes a video's cover to its aspect ratio, as [DimenUtils.adjustSizeByMedia] does a picked medium's. */
fun View.adjustSizeByVideo(videoWidth: Int, videoHeight: Int) = DimenUtils.adjustSizeByMedia(this, videoWidth, videoHeight)

/** A group's avatar. */
fun Context?.groupDisplayConfig(): DisplayConfig = imageDisplayConfig(this)

/** The publish lists redraw single rows often (the text, a picture's label): no change animation. */
fun DimenUtils.setupRecyclerView(recyclerView: RecyclerView) {
    (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** The id of the template video still being made for a post (its engine task), "" when none. */
fun DimenUtils.getUnfinishedTaskId(): String =
    MediaSelectionManager.getInstance().task?.taskId?.takeIf { it != 0L }?.toString().orEmpty()
