/*
 * Wraps one group id, serialized under the SuperGroupID key and defaulting to empty.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName

data class SuperGroupUserRequest (@SerializedName("SuperGroupID") val groupId: String = "")
