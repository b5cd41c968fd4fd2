package com.app.base.data.api

import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.data.utils.SuperIconUtil
import com.app.base.widget.view.IconSpan
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimpleGroupInfo(
    @SerializedName("GroupId")
    val id: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("Avatar")
    val avatar: String = "",
    @SerializedName("Image")
    var image: String = "",
    @SerializedName("GroupType")
    val groupType: Int = 0,
    @SerializedName("OwnerId")
    val ownerId: String = "",
    @SerializedName("DownloadState")
    val downloadState: Int = 0,
    @SerializedName("Nums")
    var nums: Int = 0,
    @SerializedName("PosterRole")
    val posterRole: RoleEnum = RoleEnum.NORMAL,
    @SerializedName("Role")
    val role: RoleEnum = RoleEnum.NORMAL,
    val BZGroupType: Int = 0,
    var sortLetters: String = "",
    @SerializedName("State")
    var state: Int = -1,
    @SerializedName("Admin")
    val admin: List<String>? = null,
    @SerializedName("Perms")
    val perms: List<Int>? = null,
    @SerializedName("ShowLabelItem")
    val showLabelItem: Boolean = false
) : Parcelable {

    /**
     * Width and height size the icon drawable. They matter only when BZGroupType is 8; otherwise
     * name is returned unchanged.
     */
    fun getGroupName(width: Int = 11, height: Int = 11): CharSequence {
        if (BZGroupType == 8) {
            val builder = SpannableStringBuilder()
            // The leading space is a placeholder that the icon span over index 0 to 1 draws over,
            // so name starts at index 1.
            builder.append(StringBuilder().append(' ').append(name).toString())
            builder.setSpan(
                IconSpan(
                    SuperIconUtil.getSuperIconDrawable(width, height),
                    0,
                    DimenUtils.dp2px(2)
                ), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return builder
        }
        return name
    }

    fun getGroupCover(): String {
        // A non-empty image wins. Otherwise avatar is returned, even if it is empty too.
        if (!TextUtils.isEmpty(image)) {
            return image
        }
        return avatar
    }

    fun isGroupMgr() = role == RoleEnum.MANAGER

    fun isGroupOperator() = role == RoleEnum.OPERATOR

    fun isGroupOwner() = role == RoleEnum.GROUPOWNER

}
