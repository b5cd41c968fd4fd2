/*
 * Friend list response where the "Items" key fills items and the "Edu" key fills edu, both
 * nullable with empty-list defaults.
 */
package io.im.android.sdk.base.net

import com.google.gson.annotations.SerializedName

data class FriendDataResponse(@SerializedName("Items") var items: MutableList<FriendData>? = mutableListOf(), @SerializedName("Edu") var edu:MutableList<EduFriendData>? = mutableListOf()) : NetDataBase()
