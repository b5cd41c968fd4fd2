/*
 * Holds the editable state of a post being composed, as a Parcelable so it can be passed in an
 * Intent or Bundle along with its media list and optional album.
 */
package cn.garbevel.syyapp.publish.data

import android.os.Parcelable

import com.app.base.AppContext
import com.app.base.data.models.AlbumData
import com.app.base.data.models.User
import com.app.base.router.PublishMedia

import kotlinx.android.parcel.Parcelize

/**
 * The user default calls AppContext.api() when the object is built, so omitting user needs that
 * API to be ready.
 */
@Parcelize
data class PublishCatchData(
        var location: String = "",
        var text: String = "",
        var type: Int = 8,
        val user: User = AppContext.api().user(),
        var medias: MutableList<PublishMedia> = mutableListOf(),
        var album: AlbumData? = null,
        var isDelAndRepost: Boolean = false,
        var selectMediaType: Int = -1,
        var isCanSelectGroup: Boolean = true,
        var showLocation: Boolean = true,
        var isLocManualSelected: Boolean = false
) : Parcelable
