package cn.garbevel.syyapp.im.presentation.application

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.widget.AppNavigationBar

/**
 * The accept screen's bar: back leaves the screen.
 */
internal class NavigationBarListener(private val fragment: IMAcceptFriendApplicationFragment) : (AppNavigationBar.Action) -> Unit {
    override fun invoke(action: AppNavigationBar.Action) {
        if (action == AppNavigationBar.Action.BACK) {
            DimenUtils.exitFragment(fragment)
        }
    }
}
