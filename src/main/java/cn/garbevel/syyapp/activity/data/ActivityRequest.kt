package cn.garbevel.syyapp.activity.data

data class ActivityRequest(
    val mid: Int,//用户id Int
    val groupId:String,//String	圈子ID
    val lastObjId: String = "",
    val limit: Int//数量
)
