/*
 * Wraps one page of groups, with paging fields taken from PagingBase.
 */
package cn.garbevel.syyapp.module_group.data

import android.os.Parcelable
import com.app.base.data.api.PagingBase
import com.app.base.data.models.GroupInfo
import kotlinx.android.parcel.Parcelize

/**
 * Items itself may be null or may contain null entries.
 */
@Parcelize
data class GroupListData(
        val Items: List<GroupInfo?>?=null
) : PagingBase(), Parcelable
