/*
 * Payload whose user list is read from the JSON key Items, defaulting to an empty list.
 */
package io.im.android.sdk.base.net

import com.google.gson.annotations.SerializedName

data class UserInfoListResponse(
    @SerializedName("Items") var items: List<FriendInfoData> = mutableListOf()
) : NetDataBase()
