/*
 * Parcelable holder pairing a group id and user id with a mutable list of ActivityMaterialItem
 * entries.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.os.Parcelable
import com.app.base.data.models.ActivityMaterialItem
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityDraftWrapper(val groupId: String, val userId: String, val items: MutableList<ActivityMaterialItem>) : Parcelable
