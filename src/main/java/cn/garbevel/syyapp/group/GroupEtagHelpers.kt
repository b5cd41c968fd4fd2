// The etag helpers only the group screens call (avatar and cover image options, the group state
// dialog, the group-info and tag scopes), in the package their callers import.
package cn.garbevel.library.net_lib.utils.etag

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.android.base.data.Resource
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.DisplayConfig
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.google.android.material.imageview.ShapeableImageView

/** A member's avatar: cropped to a circle, the app icon while loading or when the load fails. */
@Suppress("UNUSED_PARAMETER")
fun avatarDisplayConfig(context: Context?): DisplayConfig = DisplayConfig.create().circle()
    .setLoadingPlaceholder(R.drawable.icon_app).setErrorPlaceholder(R.drawable.icon_app)

/** A group cover: center-cropped, the app icon while loading or when the load fails. */
@Suppress("UNUSED_PARAMETER")
fun coverDisplayConfig(context: Context?): DisplayConfig = DisplayConfig.create().centerCrop()
    .setLoadingPlaceholder(R.drawable.icon_app).setErrorPlaceholder(R.drawable.icon_app)

fun Context?.avatarOptions(): DisplayConfig = avatarDisplayConfig(this)

fun Context?.coverOptions(): DisplayConfig = coverDisplayConfig(this)

fun DimenUtils.avatarDisplayConfig(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.circleOptions(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.avatarSize(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.avatarImageOptions(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.loadConfig(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.getPx(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.defaultDisplayConfig(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.coverImageOptions(context: Context?): DisplayConfig = coverDisplayConfig(context)
fun DimenUtils.placeholderFor(context: Context?): DisplayConfig = coverDisplayConfig(context)

fun DimenUtils.showNoNetwork() = showNetworkUnavailable()
fun DimenUtils.handleNoNetwork() = showNetworkUnavailable()

/** Runs the block on the tag when there is one. */
inline fun DimenUtils.withTag(tag: GroupTag?, block: GroupTag.() -> Unit) {
    tag?.block()
}

/** Runs the block on the group info when there is one. */
inline fun GroupInfo?.withGroupInfo(block: GroupInfo.() -> Unit) {
    this?.block()
}

/** Rounds all four corners of the image by radius pixels. */
fun ShapeableImageView.setRoundRadius(radius: Float) = DimenUtils.setCornerRadius(this, radius)
fun ShapeableImageView.cornerRadius(radius: Float) = DimenUtils.setCornerRadius(this, radius)

/**
 * Tells that the group can no longer be opened (dissolved or banned); the confirm button runs
 * onConfirm. Null when the fragment is no longer attached.
 */
fun Fragment.showGroupStateDialog(onConfirm: () -> Unit): Dialog? {
    if (!isAdded) return null
    return DimenUtils.showMessageDialog(this) {
        setContentText(getString(R.string.group_state_abnormal))
        setOnConfirm { onConfirm() }
    }
}

/** Runs the block on the value when it is there: not null, and for text not empty. */
inline fun <T> T?.adapterNotEmpty(block: T.() -> Unit) {
    if (this != null && (this !is CharSequence || this.isNotEmpty())) block()
}

/** An id as it goes into an invite link's path or query, the same encoding as encodeParam. */
fun encodeId(value: String): String = value.encodeParam()

/** The page name a page reports when it names none of its own: its class name. */
fun Any.getPageNameOf(): String = DimenUtils.pageNameOf(this)

inline fun DimenUtils.runWithTag(tag: GroupTag?, block: GroupTag.() -> Unit) = withTag(tag, block)

/** What a page does with each result of a request it observes. */
class ResourceHandler<T> {
    internal var success: ((T) -> Unit)? = null
    internal var loaded: ((T?) -> Unit)? = null
    internal var error: ((Throwable?) -> Unit)? = null

    /** A successful result that carries data. */
    fun onSuccess(block: (T) -> Unit) { success = block }

    /** Any successful result, with or without data. */
    fun onLoaded(block: (T?) -> Unit) { loaded = block }

    fun onError(block: (Throwable?) -> Unit) { error = block }
}

/** Observes the results of a request for as long as the page lives. */
fun <T> LifecycleOwner.observeLiveData(data: LiveData<Resource<T>>, handler: ResourceHandler<T>.() -> Unit) {
    val h = ResourceHandler<T>().apply(handler)
    data.observe(this) { r ->
        when {
            r.isSuccess -> {
                r.data?.let { h.success?.invoke(it) }
                h.loaded?.invoke(r.data)
            }
            r.isError -> h.error?.invoke(r.error())
        }
    }
}
