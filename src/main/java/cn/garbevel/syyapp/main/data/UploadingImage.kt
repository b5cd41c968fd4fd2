/*
 * Pairs an image Uri with optional location, story and id strings, each defaulting to empty.
 */
package cn.garbevel.syyapp.main.data

import android.net.Uri

data class UploadingImage(val uri: Uri,
                          val location: String = "",
                          val story: String = "",
                          val id: String = "")
