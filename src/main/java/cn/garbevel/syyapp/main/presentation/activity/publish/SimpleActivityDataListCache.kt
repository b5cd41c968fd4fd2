package cn.garbevel.syyapp.main.presentation.activity.publish

import com.android.sdk.cache.CacheTypeToken
import com.app.base.data.models.SimpleActivityData

/**
 * 简单活动列表缓存
 */
class SimpleActivityDataListCache : CacheTypeToken<List<SimpleActivityData>>()
