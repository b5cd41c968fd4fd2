/*
 * Holds a node's text, title and image under Gson's capitalized JSON keys, each empty by default.
 */
package cn.garbevel.syyapp.main.presentation.activity.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Generates the Parcel read and write code for all three properties.
 */
@Parcelize
data class IdeaNode(
        @SerializedName("Text")
        val text: String = "",
        @SerializedName("Title")
        val title: String = "",
        @SerializedName("Image")
        val image: String = ""
) : Parcelable
