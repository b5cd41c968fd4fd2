package cn.garbevel.syyapp.main.presentation.activity.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable, so instances can pass through Intents and Bundles. Nodes may be null.
 */
@Parcelize
data class IdeaData(
    val OriginalId: String = "",
    val Title: String = "",
    val Image: String = "",
    val Nodes: List<IdeaNode>? = null,
    val State: Int = 0,
    val GroupId: String = "",
    val UserId: String = "",
    val RefCount: Int = 0,
    val CreateTime: Int = 0,
    val UpdateTime: Int = 0
) : Parcelable
