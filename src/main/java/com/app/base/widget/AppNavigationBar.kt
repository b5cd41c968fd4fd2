package com.app.base.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import com.android.base.utils.android.compat.SystemBarCompat
import com.app.base.R

/**
 * The title bar of the app's pages: back arrow or left text, title, right text or right icon.
 * Back goes back (the activity's onBackPressed) unless a listener is set.
 */
class AppNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What was tapped, for setOnNavigationClickListener. */
    enum class Action { BACK, LEFT_TEXT, RIGHT }

    interface OnLeftImgBtnClickListener {
        fun onLeftClick()
    }

    interface OnRightImgBtnClickListener {
        fun onRightClick()
    }

    private val backView: ImageView
    private val leftText: TextView
    private val titleView: TextView
    @get:JvmName("rightTextView")
    val rightTextView: TextView
    val rightIcon: ImageView

    private var backListener: OnClickListener? = null
    private var rightListener: OnClickListener? = null
    private var navigationListener: ((Action) -> Unit)? = null

    init {
        View.inflate(context, R.layout.app_base_navigation_bar, this)
        backView = findViewById(R.id.appNavBarBack)
        leftText = findViewById(R.id.appNavBarLeftText)
        titleView = findViewById(R.id.appNavBarTitle)
        rightTextView = findViewById(R.id.appNavBarRightText)
        rightIcon = findViewById(R.id.appNavBarRightIcon)
        val onBack = OnClickListener { v -> back(v, if (v === leftText) Action.LEFT_TEXT else Action.BACK) }
        backView.setOnClickListener(onBack)
        leftText.setOnClickListener(onBack)
        val onRight = OnClickListener { v ->
            navigationListener?.invoke(Action.RIGHT)
            rightListener?.onClick(v)
        }
        rightTextView.setOnClickListener(onRight)
        rightIcon.setOnClickListener(onRight)
    }

    private fun back(view: View, action: Action) {
        val listener = backListener
        val navigation = navigationListener
        when {
            listener != null -> listener.onClick(view)
            navigation != null -> navigation(action)
            else -> (context as? Activity)?.onBackPressed()
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleText(title: CharSequence?) = setTitle(title)

    fun setOnBackClickListener(listener: OnClickListener?) {
        backListener = listener
    }

    fun setBackClickListener(listener: OnClickListener?) = setOnBackClickListener(listener)

    fun setOnNavBarLeftClickListener(listener: OnClickListener?) = setOnBackClickListener(listener)

    fun setOnLeftClickListener(listener: OnLeftImgBtnClickListener?) =
        setOnBackClickListener(listener?.let { OnClickListener { _ -> it.onLeftClick() } })

    fun setOnLeftClickListener(listener: OnClickListener?) = setOnBackClickListener(listener)

    fun setOnNavigationClickListener(listener: ((Action) -> Unit)?) {
        navigationListener = listener
    }

    fun setBackVisible(visible: Boolean) {
        backView.visibility = if (visible) VISIBLE else GONE
    }

    fun showBackIcon(visible: Boolean) = setBackVisible(visible)

    fun setShowBack(visible: Boolean) = setBackVisible(visible)

    /** Text in place of the back arrow. */
    fun setLeftText(text: CharSequence?) {
        leftText.text = text
        showLeftText(!text.isNullOrEmpty())
    }

    fun showLeftText(visible: Boolean) {
        leftText.visibility = if (visible) VISIBLE else GONE
        if (visible) backView.visibility = GONE
    }

    fun setRightText(text: CharSequence?) {
        rightTextView.text = text
        rightTextView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    /** Shows or hides the right text. */
    fun setRightVisible(visible: Boolean) {
        rightTextView.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightIcon(resId: Int) {
        rightIcon.setImageResource(resId)
        rightIcon.visibility = VISIBLE
    }

    fun setRightIconVisible(visible: Boolean) {
        rightIcon.visibility = if (visible) VISIBLE else GONE
    }

    fun showRightIcon(visible: Boolean) = setRightIconVisible(visible)

    fun setRightClickListener(listener: OnClickListener?) {
        rightListener = listener
    }

    fun setOnNavBarRightClickListener(listener: OnClickListener?) = setRightClickListener(listener)

    fun setOnRightClickListener(listener: OnRightImgBtnClickListener?) =
        setRightClickListener(listener?.let { OnClickListener { _ -> it.onRightClick() } })

    fun setOnRightClickListener(listener: OnClickListener?) = setRightClickListener(listener)

    /**
     * With light, a white bar with dark text; otherwise the given background (0 keeps the current
     * one) and title colour.
     */
    fun setBarStyle(light: Boolean, backgroundColor: Int, titleColor: Int) {
        if (light) setBackgroundColor(0xFFFFFFFF.toInt()) else if (backgroundColor != 0) setBackgroundColor(backgroundColor)
        titleView.setTextColor(titleColor)
    }

    /** The bar's height in px, once laid out (its minimum height before). */
    fun getBarHeight(): Int = if (height > 0) height else minimumHeight

    /*
     * The callers' other names. The right text is also their "action" and "menu"; the back arrow
     * their "left" image; a disabled right text shows at half opacity (pages read its alpha).
     */

    val rightTv: TextView get() = rightTextView

    val leftImageView: ImageView get() = backView

    fun setRightEnabled(enabled: Boolean) {
        rightTextView.isEnabled = enabled
        updateRightStyle()
    }

    /** Draws the right text as its enabled state says (after a page changed its text or colour). */
    fun updateRightStyle() {
        rightTextView.alpha = if (rightTextView.isEnabled) 1f else 0.5f
    }

    fun setRightEnable(enabled: Boolean) = setRightEnabled(enabled)

    fun setRightActive(active: Boolean) = setRightEnabled(active)

    fun setMenuEnabled(enabled: Boolean) = setRightEnabled(enabled)

    fun setActionEnabled(enabled: Boolean) = setRightEnabled(enabled)

    fun setRightIconEnabled(enabled: Boolean) {
        rightIcon.isEnabled = enabled
        rightIcon.alpha = if (enabled) 1f else 0.5f
    }

    fun setRightTextVisible(visible: Boolean) = setRightVisible(visible)

    fun setActionVisible(visible: Boolean) = setRightVisible(visible)

    fun showAction() = setRightVisible(true)

    fun showRightButton() = setRightVisible(true)

    fun setMenuVisibility(visibility: Int) {
        rightTextView.visibility = visibility
    }

    fun setActionText(text: CharSequence?) = setRightText(text)

    /** The right text and what a tap on it does. */
    fun setRightText(text: CharSequence?, onClick: () -> Unit) {
        setRightText(text)
        rightListener = OnClickListener { onClick() }
    }

    fun setRightTextColor(@ColorRes colorRes: Int) {
        rightTextView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setTitleColor(@ColorRes colorRes: Int) {
        titleView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setTitleTextColor(@ColorRes colorRes: Int) = setTitleColor(colorRes)

    fun setColorRes(@ColorRes colorRes: Int) = setTitleColor(colorRes)

    fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    fun setRightIconRes(@DrawableRes resId: Int) = setRightIcon(resId)

    fun setLeftVisible(visible: Boolean) = setBackVisible(visible)

    fun showBackButton(visible: Boolean) = setBackVisible(visible)

    fun setLeftTextVisible(visible: Boolean) = showLeftText(visible)

    fun setLeftClickListener(listener: OnClickListener?) = setOnBackClickListener(listener)

    fun setOnLeftTextClickListener(listener: OnClickListener?) = setOnBackClickListener(listener)

    fun setRightTextClickListener(listener: OnClickListener?) = setRightClickListener(listener)

    fun setActionClickListener(listener: OnClickListener?) = setRightClickListener(listener)

    fun setOnMenuClickListener(listener: OnClickListener?) = setRightClickListener(listener)

    fun setOnRightIconClickListener(listener: OnClickListener?) = setRightClickListener(listener)

    fun setNavigationClickListener(listener: OnClickListener?) = setOnBackClickListener(listener)

    /* The tag pages' names (TagCreateFragment, TagSetFragment). */

    /** The title the layout gives the bar (android:text), shown by [setNavTitle]. */
    private val layoutTitle: CharSequence? =
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getText(0).also { recycle() } }

    fun navLeftIcon(visible: Boolean) = setBackVisible(visible)

    fun setNavTitle(title: CharSequence? = layoutTitle) = setTitle(title)

    fun navTitle(title: String) = setTitle(title)

    fun navRightText(text: String) = setRightText(text)

    fun navRightVisible(visible: Boolean) = setRightVisible(visible)

    fun navLeftClick(action: () -> Unit) = setOnBackClickListener { action() }

    fun navRightClick(action: () -> Unit) = setRightClickListener { action() }

    /* More of the pages' names: "done", "right button" and "action" are the right text too. */

    val rightImageView: ImageView get() = rightIcon

    val titleTv: TextView get() = titleView

    /** The avatar some pages show beside the title (hidden until they show it). */
    val avatarView: ImageView? get() = findViewById(R.id.appNavBarAvatar)

    @set:JvmName("assignTitle")
    var title: CharSequence?
        get() = titleView.text
        set(value) = setTitle(value)

    /** Left text instead of the back arrow: 0 for none. */
    var leftTextView: Int = 0
        set(value) {
            field = value
            if (value != 0) setLeftText(context.getText(value)) else showLeftText(false)
        }

    var leftGroupIcon: Int = 0
        set(value) {
            field = value
            if (value != 0) backView.setImageResource(value)
        }

    var leftGroupClickListener: OnClickListener?
        get() = backListener
        set(value) = setOnBackClickListener(value)

    var isTitleExpandFlag: Boolean = false

    /** False puts the title at the start, after the back arrow or left text. */
    var isTitleCentered: Boolean = true
        set(value) {
            field = value
            (titleView.layoutParams as LayoutParams).gravity =
                if (value) android.view.Gravity.CENTER else android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
            titleView.requestLayout()
        }

    @set:JvmName("assignRightTextVisible")
    var isRightTextVisible: Boolean
        get() = rightTextView.visibility == VISIBLE
        set(value) = setRightVisible(value)

    val isRightImageVisible: Boolean get() = rightIcon.visibility == VISIBLE

    fun isRightTextEnable(): Boolean = rightTextView.isEnabled

    fun setRightTextEnable(enabled: Boolean) = setRightEnabled(enabled)

    fun setRightTextEnabled(enabled: Boolean) = setRightEnabled(enabled)

    fun setRightButtonEnabled(enabled: Boolean) = setRightEnabled(enabled)

    fun setDoneBg(enabled: Boolean) = setRightEnabled(enabled)

    fun setBackEnabled(enabled: Boolean) {
        backView.isEnabled = enabled
    }

    fun useDefaultRightText() {
        rightTextView.setTextColor(ContextCompat.getColor(context, R.color.app_main_b1))
        setRightVisible(true)
    }

    fun setupRightButton() = setRightVisible(true)

    fun showRightButton(visible: Boolean) = setRightVisible(visible)

    fun showRightAction(visible: Boolean) = setRightVisible(visible)

    fun showRightView(visible: Boolean) = setRightVisible(visible)

    fun setDoneVisible(visible: Boolean) {
        wordDone()
        setRightVisible(visible)
    }

    /** The done action's word (完成), unless the page gave the right text one. */
    private fun wordDone() {
        if (rightTextView.text.isNullOrEmpty()) rightTextView.setText(R.string.complete)
    }

    fun showRightImage() = setRightIconVisible(true)

    fun setBackText(text: CharSequence?) = setLeftText(text)

    fun setBackIcon(visible: Boolean) = setBackVisible(visible)

    fun showBack(visible: Boolean) = setBackVisible(visible)

    fun showLeftButton(visible: Boolean) = setBackVisible(visible)

    fun showLeftView(visible: Boolean) = setBackVisible(visible)

    fun setShowLeft(visible: Boolean) = setBackVisible(visible)

    fun showNavigationIcon(visible: Boolean) = setBackVisible(visible)

    fun setLeftIconVisible(visible: Boolean) = setBackVisible(visible)

    fun setNavigationMoreIconVisible(visible: Boolean) = setRightIconVisible(visible)

    fun setShowTitle(visible: Boolean) {
        titleView.visibility = if (visible) VISIBLE else GONE
    }

    /** Mode (style) 0: the back arrow, no left text. */
    fun setNavigationMode(mode: Int) {
        if (mode == 0) {
            showLeftText(false)
            setBackVisible(true)
        }
    }

    fun setNavigationStyle(style: Int) = setNavigationMode(style)

    fun setLeftImageResource(@DrawableRes resId: Int) {
        backView.setImageResource(resId)
    }

    fun setNavigationMoreIconImage(@DrawableRes resId: Int) = setRightIcon(resId)

    fun setTitleColorRes(@ColorRes colorRes: Int) = setTitleColor(colorRes)

    fun setTintColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        titleView.setTextColor(color)
        backView.setColorFilter(color)
    }

    fun setTitleTextSize(sp: Int) {
        titleView.textSize = sp.toFloat()
    }

    /** This bar draws no divider line: nothing to show or hide. */
    fun setDividerVisibility(visibility: Int) {}

    fun refresh() = requestLayout()

    fun setOnRightTextClick(listener: OnClickListener?) = setRightClickListener(listener)

    fun setOnRightTextClickListener(listener: OnClickListener?) = setRightClickListener(listener)

    fun setOnRightActionClickListener(listener: OnClickListener?) = setRightClickListener(listener)

    fun setOnRightClick(listener: OnClickListener?) = setRightClickListener(listener)

    fun setOnRightIconClick(listener: OnClickListener?) = setRightClickListener(listener)

    fun setDoneListener(listener: OnClickListener?) = setRightClickListener(listener)

    fun setOnLeftTextClick(listener: OnClickListener?) = setOnBackClickListener(listener)

    fun setOnBackClick(listener: OnClickListener?) = setOnBackClickListener(listener)

    fun setBackListener(listener: OnClickListener?) = setOnBackClickListener(listener)

    fun setOnLeftClickListener(listener: () -> Unit) = setOnBackClickListener { listener() }

    fun setNavigationClose(listener: () -> Unit) = setOnBackClickListener { listener() }

    fun setNavigationMore(listener: () -> Unit) = setRightClickListener { listener() }

    fun setOnTitleClickListener(listener: OnClickListener?) {
        titleView.setOnClickListener(listener)
    }

    fun setOnTitleClick(listener: OnClickListener?) = setOnTitleClickListener(listener)

    /* The builder forms of the group pages. */

    fun withBackIcon(visible: Boolean) = apply { setBackVisible(visible) }

    fun withOnBackListener(listener: OnClickListener?) = apply { setOnBackClickListener(listener) }

    fun withTitle(title: CharSequence?) = apply { setTitle(title) }

    fun withRightText(text: CharSequence?) = apply { setRightText(text) }

    fun withDividerVisibility(visibility: Int) = this

    /* The activity list's names: its right text is the "publish" button. */

    /** Shows the right text with this text. */
    fun hasRightButton(text: String) = setRightText(text)

    fun setRightMenu(enabled: Boolean) = setRightEnabled(enabled)

    fun setRightButtonVisible(visible: Boolean) = setRightVisible(visible)

    /** A tip shown on a long press of the right text; empty for none. */
    fun setTip(tip: String) = TooltipCompat.setTooltipText(rightTextView, tip.ifEmpty { null })

    fun getRightTextView(): TextView? = rightTextView

    fun withRightLayoutClickListener(listener: OnClickListener?) = apply { setRightClickListener(listener) }

    /** Ends a with* chain: the with* forms above have set their listeners already. */
    fun addListener() = this

    /* The edit pages (a group's name): the right text is their done action. */

    fun switchToEditMode() {
        wordDone()
        useDefaultRightText()
    }

    /** While the done action runs, its right text takes no second tap. */
    fun performMode(running: Boolean) = setRightEnabled(!running)

    /** With fill, the bar reaches under the status bar of a page drawn behind it and keeps its content below. */
    fun setStatusBarFill(fill: Boolean) {
        setPadding(paddingLeft, if (fill) SystemBarCompat.getStatusBarHeight(context) else 0, paddingRight, paddingBottom)
    }
}
