/*
 * Group record kept as a Room row in base_info, keyed by id, with Gson names for each field. Name,
 * image, avatar and desc are mutable, and groupCover picks the image to show.
 */
package cn.garbevel.syyapp.main.data

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class also gets a no-argument constructor.
 */
@Entity(tableName = "base_info") data class BaseInfo(
    @ColumnInfo(name = "id")
    @PrimaryKey
    @SerializedName("Id")
    val id: String = "",
    @ColumnInfo(name = "Name")
    @SerializedName("Name")
    var name: String = "",
    @ColumnInfo(name = "Nums")
    @SerializedName("Nums")
    val nums: Int = 0,
    @ColumnInfo(name = "OwnerId")
    @SerializedName("OwnerId")
    val ownerId: String = "",
    @ColumnInfo(name = "Image")
    @SerializedName("Image")
    var image: String = "",
    @ColumnInfo(name = "Avatar")
    @SerializedName("Avatar")
    var avatar: String = "",
    @ColumnInfo(name = "Desc")
    @SerializedName("Desc")
    var desc: String = "",
    @ColumnInfo(name = "LimitNum")
    @SerializedName("LimitNum")
    val limitNum: Int = 0,
    @ColumnInfo(name = "GroupType")
    @SerializedName("GroupType")
    val groupType: Int = 0,
    @ColumnInfo(name = "PostTypes")
    @SerializedName("PostTypes")
    val postTypes: List<Int>? = emptyList()
)
{
    /**
     * Returns image unless it is null or empty, otherwise avatar; for example, image "" and avatar
     * "a.png" give "a.png".
     */
    val groupCover: String
        get() = if (!TextUtils.isEmpty(this@BaseInfo.image)) {
            this@BaseInfo.image
        } else {
            this@BaseInfo.avatar
        }
}
