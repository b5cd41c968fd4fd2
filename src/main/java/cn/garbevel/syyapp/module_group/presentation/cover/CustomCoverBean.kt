/*
 * Pairs a picked cover image Uri with the id it was given after upload.
 */
package cn.garbevel.syyapp.module_group.presentation.cover

import android.net.Uri

class CustomCoverBean(val uri: Uri, val id: String)
