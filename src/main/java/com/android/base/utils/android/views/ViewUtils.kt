package com.android.base.utils.android.views

import android.graphics.Rect
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.TextView

/**
 * The view helpers as one object, for callers that write `ViewUtils.gone(view)`. Each member hands on
 * to the extension of the same meaning.
 */
object ViewUtils {

    /** The alpha of a view while it is pressed, see [setPressedAlpha]. */
    const val PRESSED_ALPHA = 0.6f

    // visibility

    @JvmStatic fun visible(view: View) = view.visible()

    @JvmStatic fun gone(view: View) = view.gone()

    @JvmStatic fun invisible(view: View) = view.invisible()

    @JvmStatic fun show(view: View) = view.visible()

    @JvmStatic fun hide(view: View) = view.gone()

    @JvmStatic fun showView(view: View) = view.visible()

    @JvmStatic fun hideView(view: View) = view.gone()

    @JvmStatic fun setGone(view: View) = view.gone()

    @JvmStatic fun setInvisible(view: View) = view.invisible()

    @JvmStatic fun visibleOrGone(view: View, visible: Boolean) = view.visibleOrGone(visible)

    @JvmStatic @JvmOverloads fun setVisible(view: View, visible: Boolean = true) = view.visibleOrGone(visible)

    @JvmStatic fun setVisibleIf(view: View, visible: Boolean) = view.visibleOrGone(visible)

    @JvmStatic fun setVisibleOrGone(view: View, visible: Boolean) = view.visibleOrGone(visible)

    /** True when the view and all its parents are visible. */
    @JvmStatic fun isShown(view: View): Boolean = view.isShown

    /** False for both INVISIBLE and GONE; the parents are not looked at. */
    @JvmStatic fun isVisible(view: View): Boolean = view.isVisible()

    @JvmStatic fun showAll(vararg views: View?) = showViews(*views)

    @JvmStatic fun showViews(vararg views: View?) = views.forEach { it?.visible() }

    @JvmStatic fun showButtons(vararg views: View?) = showViews(*views)

    @JvmStatic fun hideAll(vararg views: View?) = hideViews(*views)

    @JvmStatic fun hideViews(vararg views: View?) = views.forEach { it?.gone() }

    @JvmStatic fun hideButtons(vararg views: View?) = hideViews(*views)

    @JvmStatic fun goneAll(vararg views: View?) = hideViews(*views)

    /** Sets the visibility and the typeface style of a text view in one go. */
    @JvmStatic fun setVisibility(textView: TextView, visibility: Int, style: Int) = textView.applyTextStyle(visibility, style)

    @JvmStatic fun setupView(textView: TextView, visibility: Int, style: Int) = textView.applyTextStyle(visibility, style)

    @JvmStatic fun setTextStyle(textView: TextView, style: Int) = textView.setTextStyle(style)

    @JvmStatic fun enable(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    // clicks

    @JvmStatic fun onClick(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic fun onClick(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)

    @JvmStatic fun click(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic fun setOnClick(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic fun setClickListener(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic fun bindClick(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic fun setClickAction(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic fun onCardClick(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic fun onDebouncedClick(view: View, action: (View) -> Unit) = view.onDebouncedClick(action)

    @JvmStatic fun setOnSingleClickListener(view: View, action: (View) -> Unit) = view.onDebouncedClick(action)

    /** Dims the view while a finger is down on it. */
    @JvmStatic fun setPressedAlpha(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }

    /** Lets the link spans of the text take taps. */
    @JvmStatic fun enableLinkClick(textView: TextView) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    // sizes, margins and paddings (pixels)

    @JvmStatic @JvmOverloads fun setSize(view: View, width: Int, height: Int = width) = view.setSize(width, height)

    /** Sets a square size of [sizeDp] dp. */
    @JvmStatic fun adjustSize(view: View, sizeDp: Int) = view.setSize(Sizes.dip(view.context, sizeDp))

    @JvmStatic fun setHeight(view: View, height: Int) = view.setHeight(height)

    @JvmStatic fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setMargins(left, top, right, bottom)

    /** The same [horizontal] margin left and right, the same [vertical] one at top and bottom. */
    @JvmStatic fun setMargins(view: View, horizontal: Int, vertical: Int) = view.setMargins(horizontal, vertical, horizontal, vertical)

    @JvmStatic fun setTopMargin(view: View, margin: Int) = view.setTopMargin(margin)

    @JvmStatic fun setMarginStart(view: View, margin: Int) = view.setMarginStart(margin)

    @JvmStatic fun setMarginEnd(view: View, margin: Int) = view.setMarginEnd(margin)

    @JvmStatic fun setMarginTop(view: View, margin: Int) = view.setMarginTop(margin)

    @JvmStatic fun setBottomMargin(view: View, margin: Int) = view.setMarginBottom(margin)

    @JvmStatic fun onChangeMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        view.updateMargins(left, top, right, bottom)

    @JvmStatic fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPaddings(left, top, right, bottom)

    @JvmStatic fun setPaddings(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPaddings(left, top, right, bottom)

    @JvmStatic fun newPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPaddings(left, top, right, bottom)

    @JvmStatic @JvmOverloads
    fun updatePadding(view: View, left: Int, top: Int, right: Int = left, bottom: Int = top) = view.setPaddings(left, top, right, bottom)

    @JvmStatic fun setPaddingAll(view: View, padding: Int) = view.setPaddingAll(padding)

    @JvmStatic fun setPaddingBottom(view: View, bottom: Int) = view.setPaddingBottom(bottom)

    /**
     * Calls [block] with the view, the window insets and the paddings the view had before any insets,
     * on each inset pass; what [block] returns goes on to the other views.
     */
    @JvmStatic
    fun doOnApplyWindowInsets(view: View, block: (View, WindowInsets, Rect) -> WindowInsets) {
        val initialPadding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        view.setOnApplyWindowInsetsListener { v, insets -> block(v, insets, initialPadding) }
        if (view.isAttachedToWindow) {
            view.requestApplyInsets()
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    v.requestApplyInsets()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    // text views

    @JvmStatic fun setLeftRightDrawables(textView: TextView, left: Int, right: Int) = textView.setLeftRightDrawables(left, right)

    @JvmStatic fun setLeftRightDrawable(textView: TextView, left: Int, right: Int) = textView.setLeftRightDrawables(left, right)

    @JvmStatic fun setDrawableRight(textView: TextView, res: Int) = textView.setDrawableEnd(res)

    @JvmStatic fun clearDrawables(textView: TextView) = textView.clearDrawables()

    /** Lays the view out again after its content changed size. */
    @JvmStatic fun refreshView(view: View) {
        view.requestLayout()
        view.invalidate()
    }
}
