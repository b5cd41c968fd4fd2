/*
 * Parcelable GroupInfo list returned by the relation-list calls. @Parcelize writes only items, not
 * any fields inherited from PagingBase.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.app.base.data.api.PagingBase
import com.app.base.data.models.GroupInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupListData(
    @SerializedName("Items") val items: List<GroupInfo>? = null
) : PagingBase(), Parcelable
