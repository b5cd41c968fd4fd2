/*
 * Rx Action run for SettingsFragment: kind 0 dismisses the loading dialog, kind 1 logs out, and
 * any other kind throws NullPointerException.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.app.NotificationManager
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.push.BadgeManager
import io.reactivex.functions.Action

class SettingsTask(public val kind: Int, public val owner: Any) : Action {
    public override fun run() {
        when (this.kind) {
            0 -> {
                (owner as SettingsFragment).dismissLoadingDialog()
            }
            1 -> {
                (AppContext.getContext().getSystemService("notification") as NotificationManager).cancelAll()
                BadgeManager.setBadgeCount(0)
                DataContext.getInstance().resetKV()
                DataContext.getInstance().getViewModel()?.onLogout()
                (owner as SettingsFragment).mainNavigator.openAccountAndFinish()
            }
            else -> throw NullPointerException()
        }
    }
}
