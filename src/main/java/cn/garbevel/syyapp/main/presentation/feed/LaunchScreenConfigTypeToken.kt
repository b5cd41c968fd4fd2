/*
 * Type holder that keeps the generic type of nullable LaunchScreenConfigData for the cache.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.launcher.LaunchScreenConfigData
import com.android.sdk.cache.TypeHolder

class LaunchScreenConfigTypeToken : TypeHolder<LaunchScreenConfigData?>()
