/*
 * Pairs an image-loader source with a string id for one cover.
 */
package cn.garbevel.syyapp.module_group.presentation.cover

import com.android.base.imageloader.Source

class BuiltInCover(val source: Source, val id: String)
