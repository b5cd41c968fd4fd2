package cn.garbevel.syyapp.group.data

/**
 * LastUpdateTime and RelationType have no defaults, so every caller must pass both.
 */
data class GroupRelationshipRequest(
    val GroupId: String = "",//家庭ID
    val Qs: String = "",//过滤条件
    val LastUpdateTime: Int, //翻页使用
    val RelationType: Int//拉取列表类型
){
}
