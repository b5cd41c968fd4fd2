package com.android.base.utils.android.views

import android.view.View
import android.view.ViewGroup

// Sizes, margins and paddings of a view. All values are pixels: callers convert dp first.

/**
 * Sets the layout size. A view with no layout params yet gets new ones of that size. The params are
 * assigned again, so the view lays itself out anew.
 */
fun View.setSize(width: Int, height: Int = width) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

fun View.setLayoutSize(width: Int, height: Int = width) = setSize(width, height)

fun View.setViewSize(width: Int, height: Int = width) = setSize(width, height)

fun View.size(width: Int, height: Int = width) = setSize(width, height)

fun View.setSizeDp(width: Int, height: Int = width) = setSize(width, height)

fun View.layoutPx(width: Int, height: Int) = setSize(width, height)

fun View.layoutHeight(height: Int) = setLayoutHeight(height)

fun View.setViewHeight(height: Int) = setLayoutHeight(height)

/** Sets only the height; a view with no params yet gets WRAP_CONTENT as its width. */
fun View.setLayoutHeight(height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
    params.height = height
    layoutParams = params
}

/** Sets only the width; a view with no params yet gets WRAP_CONTENT as its height. */
fun View.setLayoutWidth(width: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = width
    layoutParams = params
}

fun newMWLayoutParams() =
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

fun newMWMarginLayoutParams() =
    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

// --------------------------------------------------------------------------------------
// margins

/**
 * Changes the margins through [block]. Params that carry no margins are replaced by margin params of
 * the same width and height (WRAP_CONTENT when there were none).
 */
inline fun View.updateMarginParams(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    val current = layoutParams
    val params = current as? ViewGroup.MarginLayoutParams
        ?: current?.let { ViewGroup.MarginLayoutParams(it) }
        ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.block()
    layoutParams = params
}

/** Sets all four margins; start and end follow left and right. */
fun View.updateMargins(left: Int, top: Int, right: Int, bottom: Int) = updateMarginParams {
    setMargins(left, top, right, bottom)
    marginStart = left
    marginEnd = right
}

fun View.margin2(left: Int, top: Int, right: Int, bottom: Int) = updateMargins(left, top, right, bottom)

fun View.setMargin(left: Int, top: Int, right: Int, bottom: Int) = updateMargins(left, top, right, bottom)

fun View.margin(all: Int) = updateMargins(all, all, all, all)

fun View.setViewMargin(all: Int) = updateMargins(all, all, all, all)

fun View.marginHorizontal(margin: Int) = setHorizontalMargins(margin, margin)

fun View.setHorizontalMargins(start: Int, end: Int) = updateMarginParams {
    leftMargin = start
    rightMargin = end
    marginStart = start
    marginEnd = end
}

fun View.setMarginStart(margin: Int) = updateMarginParams {
    leftMargin = margin
    marginStart = margin
}

fun View.setStartMargin(margin: Int) = setMarginStart(margin)

fun View.setMarginLeft(margin: Int) = setMarginStart(margin)

fun View.setMarginEnd(margin: Int) = updateMarginParams {
    rightMargin = margin
    marginEnd = margin
}

fun View.setMarginRight(margin: Int) = setMarginEnd(margin)

fun View.setMarginTop(margin: Int) = updateMarginParams { topMargin = margin }

fun View.setMarginBottom(margin: Int) = updateMarginParams { bottomMargin = margin }

// --------------------------------------------------------------------------------------
// paddings

/**
 * Sets the paddings. Left and right double as start and end, since the framework keeps relative
 * padding first when both are set. With two values the first is horizontal and the second vertical.
 */
fun View.setPaddings(left: Int, top: Int, right: Int = left, bottom: Int = top) =
    setPaddingRelative(left, top, right, bottom)

fun View.updatePaddings(left: Int, top: Int, right: Int = left, bottom: Int = top) = setPaddings(left, top, right, bottom)

fun View.setViewPadding(left: Int, top: Int, right: Int, bottom: Int) = setPaddings(left, top, right, bottom)

fun View.applyPadding(left: Int, top: Int, right: Int, bottom: Int) = setPaddings(left, top, right, bottom)

fun View.setPaddingDp(left: Int, top: Int, right: Int, bottom: Int) = setPaddings(left, top, right, bottom)

fun View.setPaddingDpValue(left: Int, top: Int, right: Int = left, bottom: Int = top) = setPaddings(left, top, right, bottom)

fun View.padding(left: Int, top: Int, right: Int = left, bottom: Int = top) = setPaddings(left, top, right, bottom)

fun View.setPadding(horizontal: Int, vertical: Int) = setPaddings(horizontal, vertical)

fun View.setPadding(all: Int) = setPaddings(all, all, all, all)

fun View.setPaddingAll(all: Int) = setPaddings(all, all, all, all)

fun View.updateSymmetricPaddings(horizontal: Int, vertical: Int) = setPaddings(horizontal, vertical)

fun View.setPaddingBottom(bottom: Int) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottom)
