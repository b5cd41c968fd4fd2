package cn.garbevel.syyapp.main.presentation.activity.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from primary constructor properties only.
 */
@Parcelize
data class IdeaNode(
        val Text: String = "",
        val Title: String = "",
        val Image: String = ""
) : Parcelable
