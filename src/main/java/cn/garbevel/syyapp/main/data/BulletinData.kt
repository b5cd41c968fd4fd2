package cn.garbevel.syyapp.main.data

import com.app.base.data.models.TextTag

/**
 * Every field has a default, so an instance can be built without arguments.
 */
data class BulletinData(
    val ID : String = "",
    val ViewType : String = "",
    val Type : Int = 0,
    val PostType : Int = 0,
    //点击跳转路径
    val PageUrl : String = "",
    //关联 ID
    val RelationId : String = "",
    val Header: BulletinHeader? = null,
    val Title: List<TextTag>? = null,
    val Body : BulletinBody? = null
)
