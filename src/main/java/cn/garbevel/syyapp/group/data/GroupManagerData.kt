/*
 * Owner and admin list from getGroupManagerList, plus the Explain string. ownerAndAdmins is
 * mutable, and @Parcelize parcels only these two constructor properties, not PagingBase state.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.app.base.data.api.PagingBase
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupManagerData(
    @SerializedName("OwnerAndAdmins") var ownerAndAdmins: MutableList<GroupUser>? = null,
    @SerializedName("Explain") val explain: String = ""
) : PagingBase(), Parcelable
