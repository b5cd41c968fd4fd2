package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PendingPostVO
import com.android.sdk.cache.GenericType

/**
 * 待发布帖子列表的泛型类型信息
 */
class PendingPostListType : GenericType<MutableList<PendingPostVO>>()
