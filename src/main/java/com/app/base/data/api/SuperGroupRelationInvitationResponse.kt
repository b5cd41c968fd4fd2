package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Every field has a default, so missing keys still build; joinedSubGroups can still be null.
 */
@Parcelize
data class SuperGroupRelationInvitationResponse(
    @SerializedName("RelationType")
    var relationType: Int = 0,
    @SerializedName("JoinedSubGroupNum")
    var joinedSubGroupNum: Int = 0,
    @SerializedName("JoinedSubGroups")
    var joinedSubGroups: List<RelationGroupInfo>? = ArrayList(),
    @SerializedName("SubGroup")
    var subGroup: RelationGroupInfo? = null,
    @SerializedName("SuperGroup")
    var superGroup: RelationGroupInfo? = null,
    @SerializedName("InviteUser")
    var inviteUser: UserInfo? = null,
    @SerializedName("Tip")
    var tip: String = "",
    ) : Parcelable
