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
    val Id: String = "",
    var Name: String = "",
    val Avatar: String = "",
    var Image: String = "",
    val GroupType: Int = 0,
    val OwnerId: String = "",
    val DownloadState: Int = 0,
    var Nums: Int = 0,
    val PosterRole: RoleEnum = RoleEnum.NORMAL,
    val Role: RoleEnum = RoleEnum.NORMAL,
    val BZGroupType: Int = 0,
    var sortLetters: String = "",
    var State: Int = -1,
    val Admin: List<String>? = null,
    val Perms: List<Int>? = null,
    val ShowLabelItem: Boolean = false
) : Parcelable {

    /**
     * Width and height size the icon drawable. They matter only when BZGroupType is 8; otherwise
     * Name is returned unchanged.
     */
    fun getGroupName(width: Int = 11, height: Int = 11): CharSequence {
        if (BZGroupType == 8) {
            val builder = SpannableStringBuilder()
            // The leading space is a placeholder that the icon span over index 0 to 1 draws over,
            // so Name starts at index 1.
            builder.append(StringBuilder().append(' ').append(Name).toString())
            builder.setSpan(
                IconSpan(
                    SuperIconUtil.getSuperIconDrawable(width, height),
                    0,
                    DimenUtils.dp2px(2)
                ), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return builder
        }
        return Name
    }

    fun getGroupCover(): String {
        // A non-empty Image wins. Otherwise Avatar is returned, even if it is empty too.
        if (!TextUtils.isEmpty(Image)) {
            return Image
        }
        return Avatar
    }

    fun isGroupMgr() = Role == RoleEnum.MANAGER

    fun isGroupOperator() = Role == RoleEnum.OPERATOR

    fun isGroupOwner() = Role == RoleEnum.GROUPOWNER

}
