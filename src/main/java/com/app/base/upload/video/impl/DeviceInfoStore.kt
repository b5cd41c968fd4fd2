/*
 * Another CacheType for DeviceInfo, with a body identical to DeviceInfoCache.
 */
package com.app.base.upload.video.impl

import com.android.sdk.cache.CacheType
import com.app.base.utils.DeviceInfo

class DeviceInfoStore : CacheType<DeviceInfo>()
