/*
 * Cache type for DeviceInfo values, with no members of its own.
 */
package com.app.base.upload.video.impl

import com.android.sdk.cache.CacheType
import com.app.base.utils.DeviceInfo

class DeviceInfoCache: CacheType<DeviceInfo>()
