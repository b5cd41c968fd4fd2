package com.app.base.data.api

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Every field has a default, so missing keys still build; JoinedSubGroups can still be null.
 */
@Parcelize
data class SuperGroupRelationInvitationResponse(
    var RelationType: Int = 0,
    var JoinedSubGroupNum: Int = 0,
    var JoinedSubGroups: List<RelationGroupInfo>? = ArrayList(),
    var SubGroup: RelationGroupInfo? = null,
    var SuperGroup: RelationGroupInfo? = null,
    var InviteUser: UserInfo? = null,
    var Tip: String = "",
    ) : Parcelable
