/*
 * Parcelable Gson model of one idea, mapping the capitalised JSON keys onto Kotlin fields. Every
 * field has a default, so missing keys read as empty strings, 0 or a null nodes list, and the
 * whole object can be written to a Parcel.
 */
package cn.garbevel.syyapp.main.presentation.activity.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IdeaData(
    @SerializedName("OriginalId")
    val originalId: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("InnerName")
    val innerName: String = "",
    @SerializedName("Image")
    val image: String = "",
    @SerializedName("Nodes")
    val nodes: List<IdeaNode>? = null,
    @SerializedName("State")
    val state: Int = 0,
    @SerializedName("GroupId")
    val groupId: String = "",
    @SerializedName("UserId")
    val userId: String = "",
    @SerializedName("RefCount")
    val refCount: Int = 0,
    @SerializedName("CreateTime")
    val createTime: Int = 0,
    @SerializedName("UpdateTime")
    val updateTime: Int = 0
) : Parcelable
