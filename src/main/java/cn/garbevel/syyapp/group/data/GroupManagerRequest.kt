package cn.garbevel.syyapp.group.data

/**
 * ExcludeOwner defaults to false. Both ids default to empty strings unless they are passed in.
 */
data class GroupManagerRequest(
        val ExcludeOwner: Boolean = false,
        val UserId:String = "",
        val GroupId:String = "",
)
