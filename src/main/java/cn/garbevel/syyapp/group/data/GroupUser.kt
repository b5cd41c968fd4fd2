/*
 * Holds one group member, read from JSON by Gson, passed between Android components as a
 * Parcelable and stored by Room with userId as the primary key. The constructor fields are server
 * data. The body fields are client-side and marked @Ignore, except roleName. pinyin and pySimple
 * start empty and are filled only by name2Pinyin, so it must run after name is set, and again
 * after name changes, before anything sorts or searches by them.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.log.Logger
import com.app.base.data.api.RoleEnum
import com.blankj.utilcode.util.RegexUtils
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Locale
import kotlinx.android.parcel.Parcelize

/**
 * 定义：某个Group的成员。这是一个通用对象。既可以是某个Group的成员，又可以是另外一个Group的成员。
 */
@Parcelize
data class GroupUser constructor(
    @SerializedName("Id") val id: Int = 0,

//   这个群组中，使用GroupID来标记，而不是Group对象
    @PrimaryKey @SerializedName("UserId") val userId: String = "",

    @SerializedName("GroupId") val groupId: String = "",

    @SerializedName("State") var state: Int = -1,

    @SerializedName("Role") var role: RoleEnum = RoleEnum.NORMAL,

    @SerializedName("Reason") val reason: String = "",
    @SerializedName("CreateTime") val createTime: Long = 0,

    @SerializedName("JoinTime") val joinTime: Long = 0,

    @SerializedName("Name") var name: String = "",

    @SerializedName("Remark") var remark: String = "",
    @SerializedName("Image") val image: String = "",

    // 当前用户自己的id
    @SerializedName("MineUserId") var mineUserId: String = "",

    // 列表类型，默认为1
    var viewType: Int = 1
) : Parcelable {

    /**
     * Parcelize writes only constructor properties, so this and the other body fields are lost
     * when the object is parceled.
     */
    @Ignore
    @SerializedName("Tasks") var tasks: Array<Int>? = null

    @SerializedName("RoleName") var roleName: String = ""

    @Ignore
    @SerializedName("IsSelect") var isSelect: Boolean = false

    // 该用户的名字对应的拼音处理
    @Ignore
    var pinyin: String = ""

    // 名字拼音的首字母
    @Ignore
    var pySimple: String = ""

    @Ignore
    @SerializedName("LastPostTime") var lastPostTime: Long = 0 //最后说话的时间

    @Ignore
    @SerializedName("IsNeedInviteDownloadApp") var isNeedInviteDownloadApp: Boolean = false  //是否需要下载app

    /**
     * Chinese characters add their full pinyin to pinyin and its first letter to pySimple, and
     * every other character is copied to both unchanged. For example, name "张a" gives pinyin
     * "zhanga" and pySimple "za", and an empty name gives two empty strings.
     */
    fun name2Pinyin() {
        val sb = StringBuffer()
        val sbS = StringBuffer()
        for (c: Char in name) {
            if (RegexUtils.isZh(c.toString())) {
                val s = Pinyin.toPinyin(c)
                sb.append(s)
                sbS.append(s.substring(0, 1))
            } else {
                sb.append(c)
                sbS.append(c)
            }
        }
        // A fixed locale keeps lowercasing the same whatever the device language is.
        pinyin = sb.toString().toLowerCase(Locale.CHINA)
        pySimple = sbS.toString().toLowerCase(Locale.CHINA)

        Logger.i(">>>>User.Name=" + name+",pySimple="+pySimple+",pinyin="+pinyin)
    }
}
