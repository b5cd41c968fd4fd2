package cn.garbevel.syyapp.main.data

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Id is the primary key, so a later insert with the same Id replaces this row.
 */
@Entity(tableName = "base_info") data class BaseInfo(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val Id: String = "",
    var Name: String = "",
    val Nums: Int = 0,
    val OwnerId: String = "",
    var Image: String = "",
    var Avatar: String = "",
    var Desc: String = "",
    val LimitNum: Int = 0,
    val GroupType: Int = 0,
    val PostTypes: List<Int>? = emptyList()
)
{
    /**
     * Prefers Image and falls back to Avatar when Image is null or empty; both may be empty.
     */
    fun getGroupCover(): String {
        return if (!TextUtils.isEmpty(this@BaseInfo.Image)) {
            this@BaseInfo.Image
        } else {
            this@BaseInfo.Avatar
        }
    }
}
