package com.android.base.utils.android.views

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.android.base.utils.BaseUtils
import com.google.android.material.textfield.TextInputLayout

// --------------------------------------------------------------------------------------
// compound drawables

/** Puts the drawables [left] and [right] (0 for none) beside the text; top and bottom are cleared. */
fun TextView.setLeftRightDrawables(@DrawableRes left: Int, @DrawableRes right: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(left, 0, right, 0)

fun TextView.setLeftDrawable(@DrawableRes res: Int) = setLeftRightDrawables(res, 0)

fun TextView.setDrawableEnd(@DrawableRes res: Int) = setLeftRightDrawables(0, res)

fun TextView.setDrawableRight(@DrawableRes res: Int) = setDrawableEnd(res)

fun TextView.setDrawable(@DrawableRes res: Int) = setDrawableEnd(res)

fun TextView.setTextDrawable(@DrawableRes res: Int) = setDrawableEnd(res)

fun TextView.setIcon(@DrawableRes res: Int) = setDrawableEnd(res)

fun TextView.setTopDrawable(@DrawableRes res: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, res, 0, 0)

/** Removes every compound drawable, so a recycled row keeps no icon from an earlier bind. */
fun TextView.clearDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

fun TextView.clearTextDrawables() = clearDrawables()

fun TextView.clearIcon() = clearDrawables()

fun TextView.setDrawablePaddingDp(padding: Int) {
    compoundDrawablePadding = padding
}

// --------------------------------------------------------------------------------------
// text

/** The text with the blanks at both ends removed; "" when there is none. */
fun TextView.textValue(): String = text?.toString()?.trim() ?: ""

fun TextView.getTextValue(): String = textValue()

fun TextInputLayout.getEditTextValue(): String = editText?.textValue() ?: ""

val TextView.textStr: String
    get() = text?.toString() ?: ""

fun TextView.textClear() {
    text = ""
}

/** Sets the text size in pixels. */
fun TextView.setTextSize(px: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())

fun setTextSizePx(textView: TextView, px: Int) = textView.setTextSize(px)

/** Sets the typeface style: [Typeface.NORMAL], [Typeface.BOLD], [Typeface.ITALIC] or [Typeface.BOLD_ITALIC]. */
fun TextView.setTextStyle(style: Int) {
    // create() turns a bold typeface back to regular for NORMAL, which setTypeface(tf, 0) alone keeps
    setTypeface(Typeface.create(typeface, style), style)
}

/** Shows the view with the given visibility and typeface style. */
fun TextView.applyTextStyle(visibility: Int = View.VISIBLE, style: Int = Typeface.NORMAL) {
    this.visibility = visibility
    setTextStyle(style)
}

fun TextView.setBoldStyle() = setTextStyle(Typeface.BOLD)

fun TextView.bold() = setBoldStyle()

fun TextView.makeRegular() = setTextStyle(Typeface.NORMAL)

/** One line, cut with an ellipsis at the end. */
fun TextView.fitText() {
    maxLines = 1
    ellipsize = TextUtils.TruncateAt.END
}

fun TextView.setMaxLines(lines: Int = 1) {
    maxLines = lines
    ellipsize = TextUtils.TruncateAt.END
}

fun TextView.applyGravity(gravity: Int) {
    this.gravity = gravity
}

/** Lets the clickable spans of the text take taps. */
fun TextView.enableSpanClickable() {
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}

/** Makes the web addresses and phone numbers in the text tappable links. */
fun TextView.autoLink() {
    Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)
    enableSpanClickable()
}

const val REQUIRED_FIELD_NOTICE = " *"

/** Marks a form title as required with a red star after it, once. */
fun TextView.addRequiredFieldNoticeIfNeed() {
    val current = text ?: ""
    if (current.endsWith(REQUIRED_FIELD_NOTICE)) {
        return
    }
    val builder = SpannableStringBuilder(current).append(REQUIRED_FIELD_NOTICE)
    builder.setSpan(
        ForegroundColorSpan(Color.RED),
        builder.length - 1,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = builder
}

// --------------------------------------------------------------------------------------
// resources from the application context

fun stringFromId(@StringRes id: Int): String = BaseUtils.getAppContext().getString(id)

@ColorInt
fun colorFromId(@ColorRes id: Int): Int = Resources.getColorCompat(BaseUtils.getAppContext(), id)
