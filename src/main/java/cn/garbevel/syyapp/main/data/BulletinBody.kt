package cn.garbevel.syyapp.main.data

import com.app.base.data.models.TextTag

/**
 * Only Title has a non-null default; Text, Medias and State default to null.
 */
data class BulletinBody (
    val Title: String = "",
    val Text:List<TextTag>? = null,
    val Medias: List<BulletinMedia>? = null,
    val State: BulletinState? = null
)
