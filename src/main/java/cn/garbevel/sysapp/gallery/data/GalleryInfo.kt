/*
 * Parcelable gallery launch settings in which only the start position is required and every other
 * field has a default; @Parcelize generates the parcel code.
 */
package cn.garbevel.sysapp.gallery.data

import android.os.Parcelable

import com.app.base.data.api.MixMedia

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GalleryInfo(
    val title: String = "",
    val position: Int,
    val useTransition: Boolean = false,
    val deletable: Boolean = false,
    val canDownload: Boolean = false,
    val mixMedias: MutableList<MixMedia> = ArrayList(),
    val transOffsetY: Int = 0
) : Parcelable
