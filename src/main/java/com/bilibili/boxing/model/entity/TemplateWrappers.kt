package com.bilibili.boxing.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 发布所用的模板
 *
 * @property templateId 模板id
 * @property tplType 模板类型，1 为动态模板
 * @property select_scene_id 场景id
 * @property templates 素材位
 * @property textPlace 文字位
 * @property descExist 是否已填描述
 * @property editIndex 编辑页打开的位置
 * @property platform_url 模板平台地址
 */
@Parcelize
data class TemplateWrappers(
        var templateId: Int = 0,
        var tplType: Int = 0,
        var select_scene_id: Long = 0,
        var templates: MutableList<TemplateItems>? = null,
        var textPlace: MutableList<TextPlaceHolder>? = null,
        var descExist: Boolean = false,
        var editIndex: Int = 0,
        var platform_url: String = "",
        /** The music the template preview chose for it. */
        private var audioResources: String = ""
) : Parcelable {

    fun setAudioResources(audioResources: String) {
        this.audioResources = audioResources
    }

    val sceneId: Long
        get() = select_scene_id

    /**
     * Only tplType 1 is dynamic, as for the activity templates.
     */
    fun isDynamicTpl(): Boolean = tplType == 1
}
