package cn.garbevel.syyapp.main.data

import com.app.base.data.api.StickLabel

/**
 * Description 资源详情打标对象
 */
data class StickTags(
    val StickItems: MutableList<StickLabel> = mutableListOf()
)
