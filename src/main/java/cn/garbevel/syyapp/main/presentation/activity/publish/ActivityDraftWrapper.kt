/*
 * Parcelable bundle of a group id, a user id and material items, saved and restored as one draft.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.os.Parcelable
import com.app.base.data.models.ActivityMaterialItem
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityDraftWrapper(
    val groupId: String,
    val userId: String,
    val items: List<ActivityMaterialItem>
) : Parcelable
