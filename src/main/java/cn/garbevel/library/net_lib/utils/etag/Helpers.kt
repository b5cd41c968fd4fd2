package cn.garbevel.library.net_lib.utils.etag

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.base.widget.dialog.MessageDialog
import com.google.android.material.imageview.ShapeableImageView
import java.io.File

/*
 * The top-level forms of DimenUtils' base members, as the Kotlin callers write them
 * (10.dp, 12.dp2px(), dpToPx(10), context.dp(5), value.ifNotNull { }, ...).
 */

// ---- sizes ----

val Int.dp: Int get() = DimenUtils.dpToPx(this)

val Float.dp: Float get() = DimenUtils.dpToPx(this)

@JvmName("intDp")
fun Int.dp(): Int = DimenUtils.dpToPx(this)

fun dp(value: Int): Int = DimenUtils.dpToPx(value)

fun Context.dp(value: Int): Int = DimenUtils.dpToPx(this, value)

fun Fragment.dp(value: Int): Int = DimenUtils.dpToPx(requireContext(), value)

@JvmName("intDp2px")
fun Int.dp2px(): Int = DimenUtils.dpToPx(this)

fun Float.dp2px(): Float = DimenUtils.dpToPx(this)

fun dp2px(value: Int): Int = DimenUtils.dpToPx(value)

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = DimenUtils.dpToPx(this)

fun Float.dpToPx(): Float = DimenUtils.dpToPx(this)

fun dpToPx(value: Int): Int = DimenUtils.dpToPx(value)

fun Context.dpToPx(value: Int): Int = DimenUtils.dpToPx(this, value)

fun dip(value: Int): Int = DimenUtils.dpToPx(value)

fun Context.dip(value: Int): Int = DimenUtils.dpToPx(this, value)

fun View.dip(value: Int): Int = DimenUtils.dpToPx(context, value)

fun Int.toPx(): Int = DimenUtils.dpToPx(this)

val Int.scaled: Int get() = DimenUtils.scaleSize(this)

fun Int.scaled(): Int = DimenUtils.scaleSize(this)

val Float.dpFloat: Float get() = DimenUtils.dpToPx(this)

@JvmName("floatDpFloat")
fun Float.dpFloat(): Float = DimenUtils.dpToPx(this)

fun dpFloat(value: Float): Float = DimenUtils.dpToPx(value)

fun dpToPxFloat(value: Float): Float = DimenUtils.dpToPx(value)

/** Sets the view's layout size in px, keeping its layout params. */
fun setViewSize(view: View, width: Int, height: Int) {
    val params = view.layoutParams ?: return
    params.width = width
    params.height = height
    view.layoutParams = params
}

// ---- corners ----

@JvmName("imageSetCornerRadius")
fun ShapeableImageView.setCornerRadius(radius: Float) = DimenUtils.setCornerRadius(this, radius)

fun setCornerRadius(view: ShapeableImageView, radius: Float) = DimenUtils.setCornerRadius(view, radius)

fun ShapeableImageView.setRoundCorner(radius: Float) = DimenUtils.setCornerRadius(this, radius)

// ---- null helpers ----

@JvmName("receiverIfNotNull")
inline fun <T, R> T?.ifNotNull(block: T.(T) -> R): R? = if (this != null) block(this, this) else null

inline fun <T, R> ifNotNull(value: T?, block: (T) -> R): R? = if (value != null) block(value) else null

@JvmName("receiverIfNonNull")
inline fun <T, R> T?.ifNonNull(block: (T) -> R): R? = if (this != null) block(this) else null

inline fun <T, R> ifNonNull(value: T?, block: (T) -> R): R? = if (value != null) block(value) else null

inline fun <T, R> T?.runIfNotNull(block: T.() -> R): R? = this?.run(block)

/** Runs the block only when the value is null. */
@JvmName("receiverIfNull")
inline fun <T> T?.ifNull(block: () -> Unit) {
    if (this == null) block()
}

inline fun <T> ifNull(value: T?, block: () -> Unit) {
    if (value == null) block()
}

inline fun <T, R> T?.withReceiver(block: T.() -> R): R? = this?.run(block)

inline fun <T, R> T?.runWith(block: T.() -> R): R? = this?.run(block)

/** Runs the block on the value only when it is not null. */
inline fun <T> T?.isNotNull(block: T.() -> Unit) {
    if (this != null) block()
}

inline fun <T> T?.doWhenNotNull(block: T.() -> Unit) {
    if (this != null) block()
}

/** Runs the block on the list only when it is neither null nor empty: its result in [WithData], else [EmptyResult]. */
inline fun <T, R> List<T>?.ifNotNullOrEmpty(block: List<T>.() -> R): com.android.base.utils.common.BlockResult<R> =
    if (this.isNullOrEmpty()) com.android.base.utils.common.EmptyResult else com.android.base.utils.common.WithData(block())

// ---- resources, files, text ----

fun getAppContext(): Context = DimenUtils.getContext()

fun getCompatColor(colorRes: Int): Int = DimenUtils.getColor(DimenUtils.getContext(), colorRes)

fun colorOf(colorRes: Int): Int = getCompatColor(colorRes)

fun getStringRes(stringRes: Int): String = DimenUtils.getString(stringRes)

fun getString(stringRes: Int): String = DimenUtils.getString(stringRes)

fun Int.getResString(): String = DimenUtils.getString(this)

fun newLocalId(): String = DimenUtils.createLocalId()

/** Whether the text is null or blank. */
fun String?.isInvalidText(): Boolean = DimenUtils.isEmptyText(this)

/** Whether the text is all Chinese (Han) characters. */
fun String.isChinese(): Boolean = isNotEmpty() && all { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }

fun File.isExistingFile(): Boolean = exists()

/** The bytes of all files under the directory (the file's own length for a file). */
fun getDirSize(dir: File): Long =
    if (dir.isDirectory) dir.listFiles().orEmpty().sumOf { getDirSize(it) } else dir.length()

fun File.folderSize(): Long = getDirSize(this)

/** Takes the view out of its parent, if it has one. */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** Hides the soft keyboard from the fragment's window. */
fun Fragment.closeKeyboard() {
    val focused = activity?.currentFocus ?: view ?: return
    (focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(focused.windowToken, 0)
}

/** Runs the block on the main thread: now when called there, else posted to it. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

fun Context.getColorCompat(colorRes: Int): Int = DimenUtils.getColor(this, colorRes)

fun Int.toResString(): String = DimenUtils.getString(this)

@JvmName("fileIsFileExists")
fun File.isFileExists(): Boolean = exists()

fun isFileExists(file: File): Boolean = file.exists()

fun String.encodeParam(): String = DimenUtils.encode(this)

fun pageNameOf(page: Any): String = DimenUtils.pageNameOf(page)

fun pageName(page: Any): String = DimenUtils.pageNameOf(page)

fun defaultPageName(page: Any): String = DimenUtils.pageNameOf(page)

@JvmName("anyDefaultPageName")
fun Any.defaultPageName(): String = DimenUtils.pageNameOf(this)

// ---- toasts and leaving a page ----

fun showToast(textRes: Int) = DimenUtils.showToast(textRes)

@JvmName("intShowToast")
fun Int.showToast() = showToast(this)

fun toast(textRes: Int) = showToast(textRes)

fun Int.toastShort() = showToast(this)

fun Fragment.closeFragment() = DimenUtils.exitFragment(this)

fun finishPage(fragment: Fragment, immediate: Boolean = false) = DimenUtils.exitFragment(fragment, immediate)

fun showNoNetworkTip() = DimenUtils.showNetworkUnavailable()

fun showNetworkErrorTip() = DimenUtils.showNetworkUnavailable()

fun showNetworkUnavailableTip() = DimenUtils.showNetworkUnavailable()

fun Fragment.closePage() = DimenUtils.exitFragment(this)

// ---- dialogs ----

@JvmName("fragmentShowMessageDialog")
fun Fragment.showMessageDialog(block: MessageDialog.() -> Unit): Dialog = DimenUtils.showMessageDialog(this, block)

@JvmName("contextShowMessageDialog")
fun Context.showMessageDialog(block: MessageDialog.() -> Unit): Dialog = DimenUtils.showMessageDialog(this, false, block)

fun showMessageDialog(fragment: Fragment, block: MessageDialog.() -> Unit): Dialog = DimenUtils.showMessageDialog(fragment, block)

fun showMessageDialog(context: Context, block: MessageDialog.() -> Unit): Dialog = DimenUtils.showMessageDialog(context, false, block)

@JvmName("fragmentShowConfirmDialog")
fun Fragment.showConfirmDialog(block: MessageDialog.() -> Unit): Dialog = DimenUtils.showConfirmDialog(this, block)

@JvmName("contextShowConfirmDialog")
fun Context.showConfirmDialog(block: MessageDialog.() -> Unit): Dialog = DimenUtils.showConfirmDialog(this, block)

/** The confirm dialog, cancelable or not by back and outside taps. */
fun Context.showConfirmDialog(cancelable: Boolean, block: MessageDialog.() -> Unit): Dialog =
    DimenUtils.showConfirmDialog(this) {
        this.cancelable = cancelable
        canceledOnTouchOutside = cancelable
        block()
    }

@JvmName("fragmentShowDialog")
fun Fragment.showDialog(block: MessageDialog.() -> Unit): Dialog = DimenUtils.showDialog(this, block)

fun showAlertDialog(fragment: Fragment, block: MessageDialog.() -> Unit): Dialog = DimenUtils.showMessageDialog(fragment, block)

// ---- text ----

/** The text of the view, "" when it has none. */
@JvmName("viewTextString")
fun TextView.textString(): String = text?.toString().orEmpty()

fun textString(view: TextView): String = view.textString()

/** Thickens the text a little: it is drawn filled and stroked. */
fun TextView.addStrokeWidth(width: Float = 0.8f) {
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = width
    invalidate()
}

/** Runs the block on the value only when it is not null. */
inline fun <T> ValueNotNull(value: T?, block: T.() -> Unit) {
    if (value != null) value.block()
}

/**
 * Stand-in: the test mode that fifteen taps on the login page switch on belongs to the full program and is not in
 * these sources (nothing here reads it), so nothing switches.
 */
fun Context.testMode() = Unit
