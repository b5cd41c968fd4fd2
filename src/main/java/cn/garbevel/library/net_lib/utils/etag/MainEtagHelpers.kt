// The helpers of the etag package that only cn.garbevel.syyapp.main calls, under the package
// their callers import.
package cn.garbevel.library.net_lib.utils.etag

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.widget.dialog.AudioRecordDialog
import com.app.base.widget.dialog.MessageDialog
import com.blankj.utilcode.util.Utils

/** Runs [block] with [value] when it is there. */
inline fun <T> ktIf(value: T?, block: (T) -> Unit) {
    if (value != null) block(value)
}

/** Runs [block] on the list when it is there. */
inline fun <T> List<T>?.withItems(block: List<T>.() -> Unit) {
    if (this != null) block()
}

/** A vertical list, the default of the app's lists, unless a layout manager is set already. */
fun RecyclerView.initDefault() {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
}

/** A size in sp as pixels. */
val Float.SpToPx: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Utils.getApp().resources.displayMetrics)

/** Shows the app's message dialog, set up by [block]; null when the fragment has no context. */
fun Fragment.showAppDialog(block: (MessageDialog) -> Unit): Dialog? =
    context?.let { DimenUtils.showMessageDialog(it) { block(this) } }

/** The dialog that asks for the microphone, set up by [block]. */
fun Context.showAudioPermissionDialog(block: (MessageDialog) -> Unit): Dialog =
    DimenUtils.showMessageDialog(this) { block(this) }

/** Records a voice message; [onDone] gets the file and its length when the recording ends. */
fun Fragment.startAudioRecord(onDone: (String, Long) -> Unit) {
    AudioRecordDialog(onDone).show(childFragmentManager, "audio_record")
}

fun Fragment.showAudioDialog(onDone: (String, Long) -> Unit) = startAudioRecord(onDone)

/** Runs [block] at once with the microphone granted, or after the user grants it. */
fun com.android.base.app.fragment.BaseFragment.runWithAudioPermission(block: () -> Unit) {
    if (hasAudioPermission()) {
        block()
    } else {
        requestAudioPermission { granted -> if (granted) block() }
    }
}

/** Runs [block] on the tag. */
inline fun DimenUtils.handleTag(tag: com.app.base.data.models.Tag, block: com.app.base.data.models.Tag.() -> Unit) = tag.block()

/** Runs [block] on [value] when it is there. */
inline fun <T> DimenUtils.applyTo(value: T?, block: T.() -> Unit) {
    value?.block()
}

fun DimenUtils.recordAudio(fragment: Fragment, onDone: (String, Long) -> Unit) = fragment.startAudioRecord(onDone)

fun DimenUtils.showRecordAudioDialog(fragment: Fragment, onDone: (String, Long) -> Unit) = fragment.startAudioRecord(onDone)

/** A bottom sheet list; the block gives its rows and what a picked row does. */
fun DimenUtils.showBottomSheet(host: Context, block: com.app.base.widget.dialog.ListDialogBuilder.() -> Unit): Dialog =
    com.app.base.widget.dialog.DialogManager.showBottomSheetListDialog(host, block)

fun com.app.base.widget.dialog.ListDialogBuilder.setOnItemClick(listener: (index: Int, item: CharSequence) -> Unit) =
    setItemSelectedListener(listener)

fun DimenUtils.showNoNetworkTip() = showNetworkUnavailable()

fun DimenUtils.g2(stringRes: Int): String = getString(stringRes)

/** Item changes apply at once instead of fading. */
fun DimenUtils.disableItemAnimator(recyclerView: RecyclerView) {
    recyclerView.itemAnimator = null
}

/** [url] with [query] appended (nothing when it is empty). */
fun generateUrl(url: String, query: String): String = when {
    query.isEmpty() -> url
    url.contains('?') -> "$url&$query"
    else -> "$url?$query"
}

fun DimenUtils.buildUrl(url: String, query: String): String = generateUrl(url, query)

/** Pictures load over the app's grey placeholder. */
fun DimenUtils.imageOptions(context: Context?): com.android.base.imageloader.DisplayConfig =
    com.android.base.imageloader.DisplayConfig.create()
        .setLoadingPlaceholder(cn.garbevel.syyapp.home.R.drawable.common_img_default)
        .setErrorPlaceholder(cn.garbevel.syyapp.home.R.drawable.common_img_default)

fun DimenUtils.defaultImageOptions(context: Context?): com.android.base.imageloader.DisplayConfig = imageOptions(context)

fun DimenUtils.defaultCoverOptions(context: Context?): com.android.base.imageloader.DisplayConfig =
    imageOptions(context).setScaleType(com.android.base.imageloader.DisplayConfig.SCALE_CENTER_CROP)

/**
 * The one template post being made at a time: its id (the local id until the server gives one)
 * from the upload until its render ends. While one is recorded no other template post starts.
 */
object MediaUploadRecords {
    private const val KEY_POST_ID = "publishing_post_id"
    private const val KEY_IN_PROGRESS = "publishing_post_script"

    private fun storage() = com.app.base.AppContext.storageManager().postStorage()

    fun savePostId(postId: String) {
        storage().putString(KEY_POST_ID, postId)
        storage().putBoolean(KEY_IN_PROGRESS, true)
    }

    fun postId(): String = storage().getString(KEY_POST_ID, "") ?: ""

    fun clearPostId() {
        storage().remove(KEY_POST_ID)
        storage().putBoolean(KEY_IN_PROGRESS, false)
    }

    /** Runs [block] with [value] when it is there. */
    inline fun <T, R> runWith(value: T?, block: (T) -> R): R? = value?.let(block)
}

/** The id of the template post being made, empty when none. */
fun currentRenderingId(): String = MediaUploadRecords.postId()

fun DimenUtils.clearPostId() = MediaUploadRecords.clearPostId()

/** The feed's view of the template post being made. */
object PostEventCenter {
    fun pendingPostId(): String = MediaUploadRecords.postId()

    fun clearPendingPost() = MediaUploadRecords.clearPostId()

    fun isNotNull(value: Any?): Boolean = value != null
}

fun showBottomSheetDialog(host: Context, block: com.app.base.widget.dialog.ListDialogBuilder.() -> Unit): Dialog =
    com.app.base.widget.dialog.DialogManager.showBottomSheetListDialog(host, block)

/** A new local id for a media item added on this device. */
fun generateLocalId(): String = DimenUtils.generateLocalId()

fun Int.dpToPxInt(): Int = DimenUtils.dpToPxInt(this)

/**
 * A post's comments and likes changed on another page: the feed's copy of the post (or activity)
 * takes them over; whether the user likes it follows from the likers.
 */
fun updatePostPraise(
    changed: cn.garbevel.syyapp.main.common.ChangedPost,
    adapter: com.android.base.recycler.BaseListAdapter,
    mapper: cn.garbevel.syyapp.main.common.PostMapper
) {
    val target = adapter.items.firstOrNull {
        it is cn.garbevel.syyapp.main.common.BasePostVO && it.id2 == changed.postId
    } ?: return
    val userId = com.app.base.AppContext.appDataSource().user().id
    val liked = changed.likeInfoList.any { it.userId == userId }
    when (target) {
        is cn.garbevel.syyapp.main.common.PostVO -> {
            target.allCommentReplies = mapper.mapCommentReplies(changed.commentReplies).toMutableList()
            target.likeInfoList = changed.likeInfoList.toMutableList()
            target.likeInfDesc = changed.likeInfDesc
            target.likeCount = changed.likeCount
            target.hasLike = liked
        }
        is cn.garbevel.syyapp.main.common.ActivityEventVO -> {
            target.allCommentReplies = mapper.mapCommentReplies(changed.commentReplies).toMutableList()
            target.likeInfoList = changed.likeInfoList.toMutableList()
            target.likeInfDesc = changed.likeInfDesc
            target.likeCount = changed.likeCount
            target.hasLike = liked
        }
    }
    adapter.notifyElementChanged(target)
}

/**
 * After the user commented on a post: a question of that id in the list is answered, so it leaves
 * the list (pageName is the list's page).
 */
fun String.checkQAPost(adapter: cn.garbevel.syyapp.main.presentation.feed.FeedAdapter, pageName: String) {
    if (isEmpty()) return
    adapter.removeIf { it is cn.garbevel.syyapp.main.presentation.feed.QuestionVO && it.id2 == this }
}

/** The operations of a card as a sheet of centred items; callback fills in the items and the click. */
fun showCenterOperationDialog(context: Context, callback: (com.app.base.widget.dialog.BottomSheetBuilder) -> Unit): Dialog =
    com.app.base.widget.dialog.showBottomSheetDialog(context, true) {
        gravity = android.view.Gravity.CENTER
        callback(this)
    }

/** The JSON a web page's bridge call is answered with when the app has no handler for it. */
fun buildCallbackResult(handlerName: String, callbackId: String): String =
    org.json.JSONObject()
        .put("handlerName", handlerName)
        .put("callbackID", callbackId)
        .put("code", -1)
        .put("msg", "unsupported")
        .toString()

/** Runs callback with the list's first item; an empty or null list runs nothing. */
fun <T> DimenUtils.withFirst(list: List<T>?, callback: (T) -> Unit) {
    list?.firstOrNull()?.let(callback)
}

/** The display settings of an image that shows the grey placeholder while it loads. */
fun DimenUtils.getPlaceholder(context: Context?): com.android.base.imageloader.DisplayConfig = getPlaceholderRes(context)
