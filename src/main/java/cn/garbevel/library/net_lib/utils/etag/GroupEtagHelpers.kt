// The etag helpers only the group screens call (their names for the image options, the group state
// dialog, the group-info scope, the request-result handler), in the package their callers import.
package cn.garbevel.library.net_lib.utils.etag

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.android.base.data.Resource
import com.android.base.utils.common.BlockResult
import com.android.base.utils.common.EmptyResult
import com.android.base.utils.common.WithData
import com.app.base.widget.dialog.MessageDialog
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.DisplayConfig
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.google.android.material.imageview.ShapeableImageView
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.android.sdk.mediaselector.custom.MediaSelector
import com.android.sdk.mediaselector.custom.newMediaSelector

fun DimenUtils.loadConfig(context: Context?): DisplayConfig = avatarDisplayConfig(context)
fun DimenUtils.placeholderFor(context: Context?): DisplayConfig = imageDisplayConfig(context)

fun DimenUtils.showNoNetwork() = showNetworkUnavailable()
fun DimenUtils.handleNoNetwork() = showNetworkUnavailable()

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

fun dpF(value: Float): Float = DimenUtils.dpF(value)

fun showNetworkUnavailable() = DimenUtils.showNetworkUnavailable()

/** A colour of the app's resources, read through the page's context. */
fun Fragment.getColor(colorRes: Int): Int = DimenUtils.getColor(this, colorRes)

/** The page's photo selector: the picks go to listener. */
fun Fragment.generateSelector(listener: MediaTakeListener): MediaSelector = newMediaSelector(this, listener)

/** The dialog telling why a permission is asked before asking it. */
fun Context.showPermissionRestrictDialog(block: MessageDialog.() -> Unit): Dialog = showMessageDialog(block)

/** The dialog telling that a limit is reached, cancelable or not. */
fun Context.showLimitDialog(cancelable: Boolean, block: MessageDialog.() -> Unit): Dialog = showConfirmDialog(cancelable, block)

/** The confirmation before a group declines to be linked. */
fun Fragment.showUnlinkDialog(block: MessageDialog.() -> Unit): Dialog = showMessageDialog(block)

/** A short hint at the bottom of the page. */
fun Fragment.showHintSnackbar(textRes: Int) = DimenUtils.showToast(textRes)

/** Lays the view out again, after its content or adapter changed its size. */
fun View.resetDimension() = requestLayout()

/** Runs the block on the value when it is there: [WithData] with its result, else [NoData]. */
inline fun <T, R> T?.resultOf(block: T.() -> R): BlockResult<R> = if (this != null) WithData(block(this)) else EmptyResult

/** The H5 address a group web page loads: a path without a host is taken relative to the app's web base. */
fun DimenUtils.formatUrl(url: String): String =
    if (url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) url
    else com.app.base.data.DataContext.baseWebUrl() + url.trimStart('/')
