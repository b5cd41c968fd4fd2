package cn.garbevel.syyapp.main

import com.android.sdk.cache.TypedCache
import com.app.base.data.models.SimpleActivityData

/**
 * 活动列表缓存
 */
class ActivityListCache : TypedCache<List<SimpleActivityData?>?>()
