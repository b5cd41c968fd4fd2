/*
 * Type holder that carries the generic List<PendingPostVO> type for cache reads and writes.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PendingPostVO
import com.android.sdk.cache.TypeHolder

class PendingPostListTypeToken : TypeHolder<List<PendingPostVO>>()
