package cn.garbevel.syyapp.main.data

data class CommentItemData(val Info: CommentDetail? = null,
                           val RemainingAtAllCount: Int = 0) {

    /**
     * These are declared in the body, so the data class equals, hashCode, copy and toString ignore
     * them.
     */
    var isActivity = false
    var groupId = ""
    var activityId = ""
}
