package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.api.StickLabel

/**
 * Description 资源详情打标对象
 */
data class StickTags(
    @SerializedName("StickItems") val stickItems: MutableList<StickLabel> = mutableListOf()
)
