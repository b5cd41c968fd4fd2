package com.android.base.utils.android.views

import android.os.SystemClock
import android.view.View

/** The window in which a debounced view takes one click only. */
const val DEBOUNCE_INTERVAL_MILLIS = 500L

/**
 * Runs [action] for the first click, then ignores the clicks that follow within
 * [DEBOUNCE_INTERVAL_MILLIS] of the last accepted one. Taps at 0, 200 and 600 ms run it at 0 and 600.
 */
class DebouncedClickListener(
    private val action: (View) -> Unit,
    private val interval: Long = DEBOUNCE_INTERVAL_MILLIS
) : View.OnClickListener {

    private var lastClickTime = -interval

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) {
            return
        }
        lastClickTime = now
        action(v)
    }
}

// --------------------------------------------------------------------------------------
// visibility

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() = visible()

fun View.hide() = gone()

fun View.visiable() = visible()

fun View.hideFully() = gone()

fun View.hiddenViews() = gone()

@Suppress("FunctionName")
fun View.VISIBLE() = visible()

@Suppress("FunctionName")
fun View.INVISIBLE() = invisible()

/** Visible when [visible] is true, else gone. */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Visible when [visible] is true, else invisible, so the view keeps its space. */
fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setVisible(visible: Boolean) = visibleOrGone(visible)

fun View.visibleIf(visible: Boolean) = visibleOrGone(visible)

fun View.setVisibilityOrGone(visible: Boolean) = visibleOrGone(visible)

val View.asVisible: Unit
    get() = visible()

val View.asGone: Unit
    get() = gone()

val View.isGone: Boolean
    get() = visibility == View.GONE

// --------------------------------------------------------------------------------------
// clicks

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.onClick(listener: View.OnClickListener) = setOnClickListener(listener)

fun View.click(action: (View) -> Unit) = onClick(action)

fun View.setOnClick(action: (View) -> Unit) = onClick(action)

fun View.setClickListener(action: (View) -> Unit) = onClick(action)

fun View.setClickListener(listener: View.OnClickListener) = setOnClickListener(listener)

fun View.onViewClick(action: (View) -> Unit) = onClick(action)

fun View.setOnViewClick(action: (View) -> Unit) = onClick(action)

fun View.bindOnClickListener(action: (View) -> Unit) = onClick(action)

fun View.setItemClickListener(action: (View) -> Unit) = onClick(action)

fun View.clickView(action: (View) -> Unit) = onClick(action)

fun View.clickIntercept(action: (View) -> Unit) = onClick(action)

fun View.setOnClickListenerSafely(action: (View) -> Unit) = onClick(action)

/** A click runs [action] at most once in each [DEBOUNCE_INTERVAL_MILLIS] window. */
fun View.onDebouncedClick(action: (View) -> Unit) = setOnClickListener(DebouncedClickListener(action))

fun View.setOnDebouncedClick(action: (View) -> Unit) = onDebouncedClick(action)

fun View.onDebounceClick(action: (View) -> Unit) = onDebouncedClick(action)

fun View.setOnClickDebouncedListener(action: (View) -> Unit) = onDebouncedClick(action)

fun View.onClickThrottle(action: (View) -> Unit) = onDebouncedClick(action)

fun View.setThrottledClick(action: (View) -> Unit) = onDebouncedClick(action)

fun View.setOnSafeClick(action: (View) -> Unit) = onDebouncedClick(action)

fun View.setOnClickListenerWithDoubleClickFilter(action: (View) -> Unit) = onDebouncedClick(action)

fun View.clickWithT(action: (View) -> Unit) = onDebouncedClick(action)

fun View.clickWithTrigger(action: (View) -> Unit) = onDebouncedClick(action)

fun View.clickLimit(action: (View) -> Unit) = onDebouncedClick(action)

fun View.onceClick(action: (View) -> Unit) = onDebouncedClick(action)

fun View.clicks(action: (View) -> Unit) = onDebouncedClick(action)
