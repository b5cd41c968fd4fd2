/*
 * Carries a group's owners and admins plus explanation text, with paging fields from PagingBase.
 */
package cn.garbevel.syyapp.module_group.data

import android.os.Parcelable
import com.app.base.data.api.PagingBase
import kotlinx.android.parcel.Parcelize

/**
 * OwnerAndAdmins can be reassigned after decoding, and Explain defaults to empty.
 */
@Parcelize
data class GroupManagerData(
        var OwnerAndAdmins: List<GroupUser>? = null,
        val Explain: String = ""
):PagingBase(), Parcelable
