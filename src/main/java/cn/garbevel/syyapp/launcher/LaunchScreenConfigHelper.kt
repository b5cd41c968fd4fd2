/*
 * Reads the launch-screen settings saved under "launch_screen" in stable storage; the anonymous
 * TypeFlag subclass carries the generic type.
 */
package cn.garbevel.syyapp.launcher

import com.android.sdk.cache.TypeFlag
import com.app.base.AppContext

object LaunchScreenConfigHelper {

    fun getLaunchScreenConfig(): LaunchScreenConfigData? =
        (AppContext.appLocator.getStorageManager().stableStorage()
            .getEntity("launch_screen", object : TypeFlag<LaunchScreenConfigData>() {}.type))

}
