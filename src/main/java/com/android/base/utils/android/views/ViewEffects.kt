package com.android.base.utils.android.views

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Touch feedback that shrinks the view to [scale] of its size while a finger is down on it. It never
 * takes the touch, so the view's own click still runs.
 */
class ClickFeedbackTouchListener(private val scale: Float) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                v.scaleX = scale
                v.scaleY = scale
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.scaleX = 1f
                v.scaleY = 1f
            }
        }
        return false
    }
}

/** Click feedback helpers, and the usual show, hide and debounced click. */
object ViewClickUtils {

    /** The view dims while pressed. */
    @JvmStatic
    fun enableClickEffect(view: View) = ViewUtils.setPressedAlpha(view)

    /** The theme's ripple of selectable items is drawn over the view while pressed. */
    @JvmStatic
    fun enableBackgroundClickEffect(view: View) {
        view.foreground = view.context.getDrawable(Resources.getResourceId(view.context, android.R.attr.selectableItemBackground))
    }

    @JvmStatic
    fun onDebouncedClick(view: View, action: (View) -> Unit) = view.onDebouncedClick(action)

    @JvmStatic
    fun show(view: View) = view.visible()

    @JvmStatic
    fun hide(view: View) = view.gone()
}

object TintUtils {

    /** [drawable] tinted with [color]; mutate it first when it is shared. */
    @JvmStatic
    fun tint(drawable: Drawable, @ColorInt color: Int): Drawable =
        DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, color) }
}

/** The view rises while pressed, so it casts a larger shadow. */
fun View.pressElevationShadow() {
    val raise = Sizes.dip(context, PRESS_ELEVATION_DP).toFloat()
    stateListAnimator = StateListAnimator().apply {
        addState(intArrayOf(android.R.attr.state_pressed), ObjectAnimator.ofFloat(this@pressElevationShadow, View.TRANSLATION_Z, raise))
        addState(intArrayOf(), ObjectAnimator.ofFloat(this@pressElevationShadow, View.TRANSLATION_Z, 0f))
    }
}

private const val PRESS_ELEVATION_DP = 4

/** Draws the view again from its current state, e.g. after its drawable state changed. */
fun View.refreshState() {
    refreshDrawableState()
    invalidate()
}

/** Pads the top of the view by the status bar height, so its content starts below the bar. */
fun View.fitTopInset() {
    ViewUtils.doOnApplyWindowInsets(this) { view, insets, initialPadding ->
        view.setPadding(view.paddingLeft, initialPadding.top + insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
        insets
    }
}
