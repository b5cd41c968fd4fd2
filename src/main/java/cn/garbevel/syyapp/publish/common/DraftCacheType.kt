package cn.garbevel.syyapp.publish.common

import cn.garbevel.syyapp.publish.data.DraftCache
import com.android.sdk.cache.TypeToken2

/**
 * 草稿缓存类型
 */
class DraftCacheType : TypeToken2<DraftCache>()
