/*
 * Pairs an Android Uri with a string id for one custom cover.
 */
package cn.garbevel.syyapp.module_group.presentation.cover

import android.net.Uri

class CustomCover(val uri: Uri, val id: String)
