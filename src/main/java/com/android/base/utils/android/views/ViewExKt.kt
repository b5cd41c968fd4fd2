/*
 * Adds extension functions on View for debounced clicks, margins, padding, size and visibility,
 * plus helpers that hide or show several views at once. Margin setters change existing
 * MarginLayoutParams in place. Otherwise they install params from the caller's provider or from
 * createMarginLayoutParams. The many-view helpers send their vararg tail through
 * applyVisibilityOp, which maps private integer codes to visibility or enabled changes.
 */
package com.android.base.utils.android.views

import android.view.View
import android.view.ViewGroup
import com.android.base.rx.RetryUtils
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 设置点击防抖
 *
 * @param onClick
 * @receiver [View]
 */
fun View.setDebouncedClick(onClick: (View) -> Unit) {
    // throttleFirst passes the first click and drops any others within the next 500 ms, so clicks
    // at 0, 200 and 600 ms give two callbacks, at 0 and 600.
    val clickObservable = clicks()
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
    // The callback receives the receiver view, not the value emitted by the click stream.
    RetryUtils.subscribeOnNext(clickObservable) {
        onClick(this)
    }
}

fun View.setRightMargin(rightMargin: Int, paramsProvider: (() -> ViewGroup.MarginLayoutParams)? = null) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.rightMargin = rightMargin } ?: run {
        // When the current params are not margin params or are null, a provider's result is
        // installed as given; only the createMarginLayoutParams fallback gets the margin set here.
        val newLayoutParams = paramsProvider?.invoke() ?: createMarginLayoutParams().apply { this.rightMargin = rightMargin }
        // Replacing non-margin params drops their width and height, so the fallback case leaves
        // the view at WRAP_CONTENT in both dimensions.
        layoutParams = newLayoutParams
    }
}

fun View.setTopMargin(topMargin: Int, paramsProvider: (() -> ViewGroup.MarginLayoutParams)? = null) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin = topMargin } ?: run {
        val newLayoutParams = paramsProvider?.invoke() ?: createMarginLayoutParams().apply { this.topMargin = topMargin }
        layoutParams = newLayoutParams
    }
}

fun View.setLeftMargin(leftMargin: Int, paramsProvider: (() -> ViewGroup.MarginLayoutParams)? = null) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.leftMargin = leftMargin } ?: run {
        val newLayoutParams = paramsProvider?.invoke() ?: createMarginLayoutParams().apply { this.leftMargin = leftMargin }
        layoutParams = newLayoutParams
    }
}

fun View.setMargins(
    leftMargin: Int,
    topMargin: Int,
    rightMargin: Int,
    bottomMargin: Int,
    paramsProvider: (() -> ViewGroup.MarginLayoutParams)? = null
) {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.rightMargin = rightMargin
        it.leftMargin = leftMargin
        it.bottomMargin = bottomMargin
        it.topMargin = topMargin
    } ?: run {
        val newLayoutParams = paramsProvider?.invoke() ?: createMarginLayoutParams().apply {
            this.rightMargin = rightMargin
            this.leftMargin = leftMargin
            this.bottomMargin = bottomMargin
            this.topMargin = topMargin
        }
        layoutParams = newLayoutParams
    }
}

fun View.setPaddingRight(right: Int) {
    // Reads the current left, top and bottom padding so only the right side changes; these are
    // absolute paddings, not start or end.
    setPadding(paddingLeft, paddingTop, right, paddingBottom)
}

/**
 * view 强制设置高度
 */
fun View.setHeight(height: Int) {
    // With no params yet, a 0 by 0 LayoutParams is created, so the width stays 0 until something
    // else sets it.
    val params = layoutParams ?: ViewGroup.LayoutParams(0, 0)

    params.height = height

    // Assigning back through setLayoutParams makes the view request a new layout, which changing
    // the height field alone would not do.
    layoutParams = params
}

/**
 * view 强制设置宽度
 */
fun View.setWidth(width: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(0, 0)

    params.width = width

    layoutParams = params
}

/**
 * 设置点击反馈
 */
fun View.setClickFeedback(scale: Float = 0.5f) {
    // A View holds one OnTouchListener, so this replaces any touch listener set earlier.
    setOnTouchListener(ClickFeedbackTouchListener(scale))
}

/**
 * View 可见性操作
 */
fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.makeGone() {
    this.visibility = View.GONE
}

fun View.makeVisible() {
    this.visibility = View.VISIBLE
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Returns false for both INVISIBLE and GONE.
 */
fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun makeGonePair(v1: View, v2: View) {
    v1.visibility = View.GONE
    v2.visibility = View.GONE
}

fun makeGoneTriple(v1: View, v2: View, v3: View) {
    v1.visibility = View.GONE
    v2.visibility = View.GONE
    v3.visibility = View.GONE
}

/**
 * The first three views are required; the vararg tail may be empty, and then only those three
 * change.
 */
fun makeGoneMany(v1: View, v2: View, v3: View, vararg views: View) {
    v1.visibility = View.GONE
    v2.visibility = View.GONE
    v3.visibility = View.GONE

    views.applyVisibilityOp(VIEW_GONE)
}

fun makeVisibleMany(v1: View, v2: View, v3: View, vararg views: View) {
    v1.visibility = View.VISIBLE
    v2.visibility = View.VISIBLE
    v3.visibility = View.VISIBLE

    views.applyVisibilityOp(VIEW_VISIBLE)
}

// --------------------------------------------------------------------------------------
// helper method

private fun Array<out View>.applyVisibilityOp(op: Int) {
    for (it in this) {
        // A code that matches no branch leaves the view unchanged.
        when (op) {
            VIEW_VISIBLE -> it.visibility = View.VISIBLE
            VIEW_GONE -> it.visibility = View.GONE
            VIEW_INVISIBLE -> it.visibility = View.INVISIBLE
            VIEW_DISABLE -> it.isEnabled = false
            VIEW_ENABLE -> it.isEnabled = true
        }
    }
}

private const val VIEW_VISIBLE = 1
private const val VIEW_GONE = 2
private const val VIEW_INVISIBLE = 3
private const val VIEW_DISABLE = 4
private const val VIEW_ENABLE = 5

/**
 * Both dimensions are WRAP_CONTENT and all margins start at zero.
 */
fun createMarginLayoutParams() =
    ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
        ViewGroup.MarginLayoutParams.WRAP_CONTENT
    )
