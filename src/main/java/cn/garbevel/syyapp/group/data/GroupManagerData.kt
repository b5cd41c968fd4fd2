package cn.garbevel.syyapp.group.data

import android.os.Parcelable
import com.app.base.data.api.PagingBase
import kotlinx.android.parcel.Parcelize

/**
 * Only the constructor properties are parcelled; PagingBase fields are lost.
 */
@Parcelize
data class GroupManagerData(
    var OwnerAndAdmins: List<GroupUser>? = null,
    val Explain: String = ""
) : PagingBase(), Parcelable
