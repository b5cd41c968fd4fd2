/*
 * Pairs a comment with a remaining count; the body fields are left out of equals, hashCode and
 * copy.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class CommentItemData(@SerializedName("Info") val info: CommentDetail? = null,
                           @SerializedName("RemainingAtAllCount") val remainingAtAllCount: Int = 0) {

    var isActivity = false
    var groupId = ""
    var activityId = ""
}
