// The etag helpers only the publish pages call, in the package their callers import.
package cn.garbevel.library.net_lib.utils.etag

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.syyapp.publish.presentation.edit.media.EditTextFragment
import cn.garbevel.syyapp.publish.presentation.edit.media.EditVideoFragment
import com.android.base.imageloader.DisplayConfig
import com.android.base.utils.common.BlockResult
import com.android.base.utils.common.ifNonNull
import com.app.base.data.api.MixMedia
import com.app.base.data.api.PostFeedData
import com.app.base.media.MediaSelectionManager
import com.app.base.router.PublishMedia
import com.app.base.router.XngArticle
import com.app.base.widget.dialog.MessageDialog
import com.bilibili.boxing.model.entity.BaseMedia

/**
 * The edit page of a template: its text page when it has text slots and [editIndex] is 0 (where the
 * text page saves the draft), else its video page (1).
 */
fun DimenUtils.newTemplateFragment(editIndex: Int, hasText: Boolean): Fragment =
    if (hasText && editIndex == 0) EditTextFragment() else EditVideoFragment()

/** Runs the block when the value is null. */
inline fun <T> DimenUtils.ifNull(value: T?, block: () -> Unit) {
    if (value == null) block()
}

/** Runs the block on a published post the server answered with; nothing when it gave no post. */
inline fun DimenUtils.runPostFeed(postFeed: PostFeedData?, block: PostFeedData.() -> Unit) {
    if (postFeed?.info != null) postFeed.block()
}

/** Runs the block on the article being edited, when there is one: [com.android.base.utils.common.EmptyResult] when there is none. */
inline fun <R> DimenUtils.loadArticle(article: XngArticle?, block: XngArticle.() -> R): BlockResult<R> = article.ifNonNull(block)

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

/**
 * Sizes a video's cover to its aspect ratio: the longer side takes [COVER_MAX_DP], a square
 * [COVER_SQUARE_DP] when the size is not known.
 */
fun View.adjustSizeByVideo(videoWidth: Int, videoHeight: Int) {
    val max = DimenUtils.dpToPx(COVER_MAX_DP)
    val (w, h) = when {
        videoWidth <= 0 || videoHeight <= 0 -> DimenUtils.dpToPx(COVER_SQUARE_DP).let { it to it }
        videoWidth >= videoHeight -> max to max * videoHeight / videoWidth
        else -> max * videoWidth / videoHeight to max
    }
    setViewSize(this, w, h)
}

/** As [adjustSizeByVideo], for a picked picture or video. */
fun DimenUtils.adjustSizeByMedia(view: View, width: Int, height: Int) = view.adjustSizeByVideo(width, height)

private const val COVER_MAX_DP = 240
private const val COVER_SQUARE_DP = 160

/** A group's avatar. */
fun Context?.groupDisplayConfig(): DisplayConfig = imageDisplayConfig(this)

/** The publish lists redraw single rows often (the text, a picture's label): no change animation. */
fun DimenUtils.setupRecyclerView(recyclerView: RecyclerView) {
    (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** Runs the block once the storage permission is granted. */
fun DimenUtils.requestSDPermission(context: Context, block: () -> Unit) {
    val activity = context as? FragmentActivity ?: return
    PermissionRequester.request(
        activity,
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    ) { granted -> if (granted) block() }
}

fun DimenUtils.showNoNetworkTips() = showNetworkUnavailable()

/** The dialog telling that a permission is missing, filled by the block. */
fun DimenUtils.showPermissionDeniedDialog(context: Context, block: MessageDialog.() -> Unit): Dialog =
    showConfirmDialog(context, block)

/** The id of the template video still being made for a post (its engine task), "" when none. */
fun DimenUtils.getUnfinishedTaskId(): String =
    MediaSelectionManager.getInstance().task?.taskId?.takeIf { it != 0L }?.toString().orEmpty()
