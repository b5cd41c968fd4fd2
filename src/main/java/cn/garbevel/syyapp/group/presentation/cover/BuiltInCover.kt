package cn.garbevel.syyapp.group.presentation.cover

import com.android.base.imageloader.ImageSource

/**
 * A pre-defined cover for group.
 *
 * @param source a [ImageSource] defines the resource location of the built-in cover
 * @param id Id of the item, use to uniquely identify the item among others
 */
class BuiltInCover(
    val source: ImageSource,
    val id: String
)
