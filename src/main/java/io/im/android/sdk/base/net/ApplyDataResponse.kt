/*
 * Holds the friend applications in a response, read from the "Items" key.
 */
package io.im.android.sdk.base.net

import com.google.gson.annotations.SerializedName

import io.im.android.sdk.models.FriendApplicationInfo

data class ApplyDataResponse(
    @SerializedName("Items") var items: List<FriendApplicationInfo> = arrayListOf()
) : NetDataBase()
