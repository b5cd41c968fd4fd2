package cn.garbevel.library.net_lib.utils.etag

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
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
inline fun <T, R> T?.ifNotNull(block: (T) -> R): R? = if (this != null) block(this) else null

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

// ---- resources, files, text ----

/** A new local id for an item not yet on the server. */
fun newLocalId(): String = DimenUtils.createLocalId()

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

fun Fragment.closePage() = DimenUtils.exitFragment(this)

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
