/*
 * Parcelable payload pairing a post id with a UserInfo list and a total count.
 */
package cn.garbevel.syyapp.main.data.models

import android.os.Parcelable
import com.app.base.data.api.UserInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdatePostPraiseEvent(val postId: String = "", val list: List<UserInfo> = ArrayList(), val total: Int = 0) :
    Parcelable
