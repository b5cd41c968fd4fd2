package cn.garbevel.syyapp.im.presentation.add

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.widget.AppNavigationBar

/**
 * The add-friend screen's bar: back leaves the screen.
 */
internal class AddFriendNavigationCallback(private val fragment: IMAddFriendFragment) : (AppNavigationBar.Action) -> Unit {
    override fun invoke(action: AppNavigationBar.Action) {
        if (action == AppNavigationBar.Action.BACK) {
            DimenUtils.exitFragment(fragment)
        }
    }
}
