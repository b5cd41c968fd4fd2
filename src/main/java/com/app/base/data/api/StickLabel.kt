package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StickLabel(
    @SerializedName("GroupID")
    val groupID: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("Role")
    var role: Int = 0,
    val ID: String = "",
    @SerializedName("OPEnabled")
    val oPEnabled: Boolean = true,
    @SerializedName("Locked")
    var locked: Boolean = false,//是否锁定
    var isSticky: Boolean = false,//　是否已经固顶
    var exposed: Boolean = false,//是否已经曝光过
    @SerializedName("BoardID")
    var boardID: String = "",//於哪个板块固顶
    var isSelected: Boolean = false,
    var enable: Boolean = true,
    /** The pinned "all" label of the label manager. */
    var isAll: Boolean = false
) : Parcelable {

    /**
     * Equality uses ID alone, so labels that differ only in name or flags count as the same in
     * sets and lookups.
     */
    override fun equals(other: Any?): Boolean {
        if(other != null && other is StickLabel) {
            return TextUtils.equals(other.ID, this.ID)
        }
        return false
    }

    /**
     * Hashes ID only, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return ID.hashCode()
    }
}
