package com.app.base.utils

import com.android.sdk.cache.CacheTypeToken

// 从存储中读取 DeviceInfo 时使用的类型信息
class DeviceInfoCache : CacheTypeToken<DeviceInfo>()
