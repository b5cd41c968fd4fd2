/*
 * Holds a time and the "ErrorCode" JSON field, both defaulting to zero.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

class CompleteData(val time: Int = 0, @SerializedName("ErrorCode") val errorCode: Int = 0)

