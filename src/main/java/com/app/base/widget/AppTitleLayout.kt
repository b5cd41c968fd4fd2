/*
 * Builds a vertical title bar: a Toolbar plus an optional divider line, inflated into this
 * LinearLayout and set up once from AppTitleLayout styleable attributes during construction. The
 * attributes control the title, colours, navigation icon and tint, menu, and status-bar padding.
 * Navigation clicks always go through handleNavigationClick, which reads navigationClickListener
 * at click time, so a listener set after construction still applies. When no listener is set, the
 * click pops back through DimenUtils.fragmentBack on the enclosing FragmentActivity. Each listener
 * setter and alias writes that one field.
 */
package com.app.base.widget

import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.android.views.TintUtils
import com.app.base.R
import com.blankj.utilcode.util.ConvertUtils
import app.log.Logger

/**
 * 带标题栏Layout基类
 */
open class AppTitleLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * This is the padding from XML, saved before any status-bar height is added, so the extra
     * inset is added only once.
     */
    private var originalPaddingTop: Int = 0
    lateinit var toolbar: Toolbar
        private set
    /**
     * Null means the default back behaviour in handleNavigationClick. Any non-null listener
     * replaces that behaviour completely.
     */
    private var navigationClickListener: View.OnClickListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppTitleLayout)
        val title = typedArray.getString(R.styleable.AppTitleLayout_atl_title)
        // The value -1 means no menu attribute was given, and then the menu block further down is
        // skipped.
        val MENU = typedArray.getResourceId(R.styleable.AppTitleLayout_atl_menu_id, -1)
        val atl_show_cutting_line = typedArray.getBoolean(R.styleable.AppTitleLayout_atl_show_cutting_line, false)
        val disable_navigation = typedArray.getBoolean(R.styleable.AppTitleLayout_atl_disable_navigation, false)
        val atl_navigation_icon = typedArray.getDrawable(R.styleable.AppTitleLayout_atl_navigation_icon)
        // The default -0x1 is the int 0xFFFFFFFF, which is opaque white. The icon code treats that
        // value as "no tint", so an explicit white tint is handled the same as no tint.
        val atl_navigation_icon_tint = typedArray.getColor(R.styleable.AppTitleLayout_atl_navigation_icon_tint, -0x1)
        val atl_title_color = typedArray.getColor(R.styleable.AppTitleLayout_atl_title_color, -0x1)
        val atl_menu_color = typedArray.getColor(R.styleable.AppTitleLayout_atl_menu_color, -0x1)
        val atl_adjust_for_status = typedArray.getBoolean(R.styleable.AppTitleLayout_atl_adjust_for_status, false)

        originalPaddingTop = paddingTop
        // Below SDK 19 the padding is left exactly as inflated. From SDK 19 on, with
        // adjust_for_status set, a 72 px status bar and a top padding of 8 give a top padding of
        // 80.
        if (DimenUtils.isAtLeastSdk(19)) {
            if (atl_adjust_for_status) {
                setPadding(paddingLeft, SystemBarCompat.getStatusBarHeight(context) + originalPaddingTop, paddingRight, paddingBottom)
            } else {
                setPadding(paddingLeft, originalPaddingTop, paddingRight, paddingBottom)
            }
        }

        orientation = LinearLayout.VERTICAL
        // Inflating with this as the root attaches the toolbar and divider as children. This must
        // run before the findViewById lookups that follow.
        LinearLayout.inflate(context, R.layout.widget_title_layout, this)
        toolbar = findViewById(R.id.common_toolbar)
        findViewById<View>(R.id.widgetAppTitleCuttingLine).visibility = if (atl_show_cutting_line) View.VISIBLE else View.GONE

        toolbar.contentInsetStartWithNavigation = 0
        // The lambda passes this layout, so the listener field is read when the click happens
        // rather than when the toolbar is built.
        toolbar.setNavigationOnClickListener { view -> handleNavigationClick(this, view) }
        // The layout's own background (from XML) is copied onto the toolbar.
        if (background != null) {
            toolbar.background = background
        }
        toolbar.title = title
        toolbar.setTitleTextColor(atl_title_color)
        if (!disable_navigation) {
            if (atl_navigation_icon != null) {
                // mutate() gives the tinted icon its own drawable state, so the tint does not leak
                // to other drawables loaded from the same resource.
                if (atl_navigation_icon_tint == -0x1) {
                    toolbar.navigationIcon = atl_navigation_icon
                } else {
                    toolbar.navigationIcon = TintUtils.tint(atl_navigation_icon.mutate(), atl_navigation_icon_tint)
                }
            } else {
                if (atl_navigation_icon_tint == -0x1) {
                    toolbar.setNavigationIcon(R.drawable.icon_back)
                } else {
                    toolbar.navigationIcon = TintUtils.tint(ContextCompat.getDrawable(context, R.drawable.icon_back)!!.mutate(), atl_navigation_icon_tint)
                }
            }
            (0 until toolbar.childCount).firstOrNull { toolbar.getChildAt(it) is ImageButton }?.let {
                toolbar.getChildAt(it)
            }?.run {
                layoutParams.width = ConvertUtils.dp2px(39f)
            }
        }
        if (MENU != -1) {
            // inflateMenu adds an ActionMenuView child to the toolbar. The loop looks for it, and
            // the break after the inner loop stops at the first one found.
            toolbar.inflateMenu(MENU)
            for (i in 0 until toolbar.childCount) {
                val view = toolbar.getChildAt(i)
                if (view is ActionMenuView) {
                    val viewGroup = view as ViewGroup
                    var j = 0
                    val size = viewGroup.childCount
                    while (j < size) {
                        val itemView = viewGroup.getChildAt(j)
                        if (!TextUtils.isEmpty("")) {
                            if (itemView is ActionMenuItemView) {
                                if (itemView.text.equals("")) {
                                    itemView.setTextColor(atl_menu_color)
                                    break
                                }
                            }
                        } else {
                            // This applies atl_menu_color to every ActionMenuItemView in the menu
                            // view. Items that are not ActionMenuItemView keep their own colour.
                            if (itemView is ActionMenuItemView) {
                                itemView.setTextColor(atl_menu_color)
                            }
                        }
                        j++
                    }
                    break
                }
            }
        }

        // Every attribute has been read by this point. The typed array must not be used after
        // recycle().
        typedArray.recycle()
    }

    fun setNavigationClickListener(listener: View.OnClickListener?) {
        navigationClickListener = listener
    }

    /**
     * This alias, like the two further down, sets the same field as setNavigationClickListener.
     * Passing null restores the default back behaviour.
     */
    fun setOnNavigationClickListener(listener: View.OnClickListener?) = setNavigationClickListener(listener)

    fun setTitle(name: String) {
        toolbar.title = name
    }

    /**
     * Reads and writes go straight to the toolbar, so this property matches setTitle and the
     * atl_title attribute.
     */
    var title: CharSequence?
        get() = toolbar.title
        set(value) {
            toolbar.title = value
        }

    val menu: Menu
        get() = toolbar.menu

    fun contentView(): Toolbar = toolbar

    fun setNavigationOnClickListener(listener: View.OnClickListener?) = setNavigationClickListener(listener)

    fun setOnNavigationOnClickListener(listener: View.OnClickListener?) = setNavigationClickListener(listener)

    /** Colours the menu's text items, as the atl_menu_color attribute does. */
    fun setMenuColor(color: Int) {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ActionMenuView>().firstOrNull()?.let { menuView ->
            (0 until menuView.childCount).map { menuView.getChildAt(it) }.filterIsInstance<ActionMenuItemView>()
                .forEach { it.setTextColor(color) }
        }
    }

    companion object {
        @JvmStatic
        fun handleNavigationClick(layout: AppTitleLayout, view: View) {
            val clickListener = layout.navigationClickListener
            if (clickListener == null) {
                var activity: FragmentActivity? = null
                var context = layout.context
                // The walk ends at the first context that is not a ContextWrapper, or as soon as a
                // FragmentActivity is found.
                while (context is ContextWrapper) {
                    if (context is FragmentActivity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }

                if (activity != null) {
                    DimenUtils.fragmentBack(activity, false)
                } else {
                    Logger.warn("perform onNavigationOnClick --> fragmentBack, but real context can not be found")
                }
            } else {
                clickListener!!.onClick(view)
            }
        }
    }
}
