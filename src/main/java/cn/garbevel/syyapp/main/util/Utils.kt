/*
 * Themes the bottom navigation bar from remote icons. For each of the feed, message and me tabs it
 * loads a normal and a selected image, and once both images of a pair have arrived it swaps the
 * tab icon for a selector drawable on the UI thread. The two listeners of a pair share two Ref
 * holders. Each listener stores its own image and passes the other's current value to doApply, so
 * whichever finishes second applies the selector. It also parses the theme JSON stored under
 * theme_configure and sets a fixed 35dp icon size on every tab.
 */
package cn.garbevel.syyapp.main.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.MenuItem
import android.widget.ImageView
import cn.garbevel.library.net_lib.utils.etag.dp2px
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.ThemeConfig
import com.android.base.imageloader.ImageLoader2
import com.app.base.AppContext
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welsania.base.utils.ThreadUtils
import kotlin.jvm.internal.Ref

object Utils {

    /**
     * @param context Context
     * @param mainBottomBar BottomNavigationView
     * @param themeConfig [ThemeConfig]
     */
    fun applyNewMenuItemDrawable(
        context: Context,
        mainBottomBar: BottomNavigationView,
        themeConfig: ThemeConfig
    ) {
        // findItem returns null for an id not in the menu, and the declared non-null type makes
        // Kotlin throw at once, so the bar's menu must hold all three ids.
        val menuFeed: MenuItem = mainBottomBar.menu.findItem(R.id.main_feed)
        val menuMessage: MenuItem = mainBottomBar.menu.findItem(R.id.main_message)
        val menuMe: MenuItem = mainBottomBar.menu.findItem(R.id.main_me)
        //设置fragment图标
        applyNewMenuItemDrawable(
            context,
            menuFeed,
            themeConfig.tabbar_home_normal,
            themeConfig.tabbar_home_selected
        )
        applyNewMenuItemDrawable(
            context,
            menuMessage,
            themeConfig.tabbar_message_normal,
            themeConfig.tabbar_message_selected
        )
        applyNewMenuItemDrawable(
            context,
            menuMe,
            themeConfig.tabbar_me_normal,
            themeConfig.tabbar_me_selected
        )
    }

    /**
     * @param context Context
     * @param menuItem MenuItem
     * @param normalUrl String
     * @param selectedUrl String
     */
    fun applyNewMenuItemDrawable(
        context: Context,
        menuItem: MenuItem,
        normalUrl: String,
        selectedUrl: String
    ) {
        // Fresh holders per call keep each tab's pair separate; both start null, so doApply waits
        // until both images are in.
        val normalRef: Ref.ObjectRef<Drawable?> = Ref.ObjectRef()
        normalRef.element = null
        val selectedRef: Ref.ObjectRef<Drawable?> = Ref.ObjectRef()
        selectedRef.element = null
        // If either URL is empty, no load starts and the tab keeps its current icon.
        if (TextUtils.isEmpty(normalUrl) || TextUtils.isEmpty(selectedUrl)) {
            return
        }
        ImageLoader2.getImageLoader()
            .displayWithListener(context, normalUrl, NormalIconListener(normalRef, menuItem, selectedRef))
        ImageLoader2.getImageLoader()
            .displayWithListener(context, selectedUrl, SelectedIconListener(selectedRef, menuItem, normalRef))
    }

    class NormalIconListener(
        private val normalRef: Ref.ObjectRef<Drawable?>,
        private val menuItem: MenuItem,
        private val selectedRef: Ref.ObjectRef<Drawable?>
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide handle the failure as usual; the normal holder stays
            // null, so the selector is never applied for this tab.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            val drawable: Drawable = resource
            normalRef.element = drawable
            //1 2都下载下来了之后，设置菜单
            doApply(menuItem, drawable, selectedRef.element)
            // Returning true tells Glide the resource is handled, so the target is not updated and
            // the image reaches the menu only through doApply.
            return true
        }
    }

    class SelectedIconListener(
        private val selectedRef: Ref.ObjectRef<Drawable?>,
        private val menuItem: MenuItem,
        private val normalRef: Ref.ObjectRef<Drawable?>
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // As with the normal icon, a failed selected image leaves its holder null and the tab
            // icon unchanged.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            val drawable: Drawable = resource
            selectedRef.element = drawable
            //1 2都下载下来了之后，设置菜单
            doApply(menuItem, normalRef.element, drawable)
            return true
        }
    }

    /**
     * @property menuItem MenuItem
     * @property checked Drawable
     * @property unchecked Drawable
     */
    class SelectorIconApplier(
        private val menuItem: MenuItem,
        private val checked: Drawable,
        private val unchecked: Drawable
    ) : Runnable {
        override fun run() {
            // checked is the selected image and unchecked is the normal one, matching the argument
            // order used in doApply.
            menuItem.icon = createDrawableSelector(checked, unchecked)
        }
    }

    /**
     * @param checkedColor 选中背景色
     * @param uncheckedColor 未选中背景色
     * @return ColorStateList 颜色集合
     */
    fun createColorSelector(checkedColor: Int, uncheckedColor: Int): ColorStateList? {
        // The first matching state set wins: a selected view takes checkedColor, and any other
        // view takes uncheckedColor.
        val states: Array<IntArray> = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(checkedColor, uncheckedColor)
        return ColorStateList(states, colors)
    }

    /**
     * @param checked 选中图片
     * @param unchecked 未选中图片
     * @return StateListDrawable
     */
    fun createDrawableSelector(checked: Drawable, unchecked: Drawable): StateListDrawable? {
        val drawable: StateListDrawable = StateListDrawable()
        // Order matters as in the color selector: the selected state is tried first, and the
        // negated entry covers every unselected state.
        drawable.addState(intArrayOf(android.R.attr.state_selected), checked)
        drawable.addState(intArrayOf(-android.R.attr.state_selected), unchecked)
        return drawable
    }

    /**
     * @param normal Drawable
     * @param selected Drawable
     */
    internal fun doApply(menuItem: MenuItem, normal: Drawable?, selected: Drawable?) {
        // Applies the selector on the UI thread once both icons are loaded
        if (normal != null && selected != null) {
            ThreadUtils.runOnUiThread(SelectorIconApplier(menuItem, selected, normal))
        }
    }

    /**
     * @return [ThemeConfig]
     */
    val themeConfig: ThemeConfig?
        get() = getThemeConfig(
            AppContext.storageManager().stableStorage()
                .getString("theme_configure")
        )

    /**
     * @return ThemeConfig
     */
    fun getThemeConfig(themeConfig: String?): ThemeConfig? {
        // TextUtils.isEmpty covers both null and the empty string, so either one returns null
        // without parsing.
        return if (!TextUtils.isEmpty(themeConfig)) {
            GsonUtils.fromJson(themeConfig, ThemeConfig::class.java)
        } else null
    }


    fun setAllImageSize(view:BottomNavigationView){
        // Child 0 of the bar is taken to be its menu view, and this cast happens before the try
        // block.
        val navigationMenuView = view.getChildAt(0) as BottomNavigationMenuView
        val size = 35.dp2px()
        try {
            // A failed cast stops the loop and is printed, leaving the items before it already
            // resized.
            for (i in 0 until navigationMenuView.childCount) {
                val item = navigationMenuView.getChildAt(i) as BottomNavigationItemView
                item.setIconSize(size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
