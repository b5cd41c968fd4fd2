/*
 * Handles app visibility flags: stores each one on MainActivity, logs IM out when hidden, and
 * resets the badge to 0 when visible unless the manufacturer is Xiaomi.
 */
package cn.garbevel.syyapp.main

import timber.log.Timber
import android.os.Build
import cn.garbevel.syyapp.im.IMManager
import com.app.base.push.BadgeManager
import io.reactivex.functions.Consumer
import java.util.Locale

class AppStateConsumer(private val target: MainActivity) : Consumer<Any> {
    override fun accept(packageName: Any?) {
        // A null or non-Boolean value throws here.
        val name = packageName as Boolean
        Timber.d("appStateCheck$name")
        target.setAppVisible(name)
        if (!name) {
            IMManager.getInstance().logout()
        } else {
            if (!Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("xiaomi"))
                BadgeManager.setBadgeCount(0)
        }
    }
}
