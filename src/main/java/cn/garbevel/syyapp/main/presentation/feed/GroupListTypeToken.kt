/*
 * Type holder that keeps the generic type of nullable GroupListData for the cache.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.data.GroupListData
import com.android.sdk.cache.TypeHolder

class GroupListTypeToken : TypeHolder<GroupListData?>()
