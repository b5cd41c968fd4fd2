package cn.garbevel.syyapp.main.common

import com.android.sdk.cache.GenericType

/**
 * Type token for reading cached pending posts back as List<PendingPostVO>.
 */
class PendingPostListType : GenericType<List<PendingPostVO>>()
