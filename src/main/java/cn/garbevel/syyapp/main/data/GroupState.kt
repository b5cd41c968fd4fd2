/*
 * Gson model pairing a group state code with its state time.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class GroupState(
    @SerializedName("State") val state: Int = 0,
    @SerializedName("StateTime") val stateTime: Long = 0
)
