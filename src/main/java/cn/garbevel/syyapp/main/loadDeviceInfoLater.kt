/*
 * Suspends five seconds, then loads device info; cancelling during the wait skips the load.
 */
package cn.garbevel.syyapp.main

import com.app.base.utils.DeviceInfoHelper
import kotlinx.coroutines.delay

internal suspend fun loadDeviceInfoLater() {
    delay(5000)
    DeviceInfoHelper.loadDeviceInfo()
}
