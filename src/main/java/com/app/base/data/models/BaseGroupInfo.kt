package com.app.base.data.models

import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.coverValue
import com.app.base.data.utils.SuperIconUtil
import com.app.base.widget.view.IconSpan
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlinx.android.parcel.Parcelize

/**
 * 群组信息
 */
@SuppressLint("ParcelCreator")
@Entity(tableName = "group")
@Parcelize
open class BaseGroupInfo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    val id: String = "",             //群id
    @SerializedName("Name")
    var name: String = "",           //群名称
    @SerializedName("Desc")
    var desc: String = "",           //群介绍
    @SerializedName("OwnerId")
    val ownerId: String = "",        //群主 id
    @SerializedName("Image")
    var image: String = "",          //群封面
    @SerializedName("Role")
    var role: Int = 0,               //群角色
    @SerializedName("Avatar")
    var avatar: String = "",         //群头像
    @SerializedName("LimitNum")
    var limitNum: Int = 0,           //群人数上限
    @SerializedName("IsShortcut")
    var isShortcut: Boolean = false, //群快捷入口（是否展示）

    val BZGroupType: Int = GroupTypeEnum.NORMAL.type, //用于区分普通群和超级群，8-超级群
    @SerializedName("State")
    var state: Int = -1,
    @SerializedName("UnreadNum")
    var unreadNum: Int = 0,
    @SerializedName("StateTime")
    var stateTime: Long = 0,
    @SerializedName("CreateTime")
    var createTime: Long = 0,
    @SerializedName("Nums")
    var nums: Int = 0,
    var pinyin: String = "",   //群名字转拼音

    var pySimple: String = "",

    @SerializedName("JoinTime")
    var joinTime: Long = 0L

) : Parcelable {


    @Deprecated("用State替代")
    var status = 0

    /**
     * Stored by neither Room nor the parcel, so it is empty after either round trip.
     */
    @Ignore
    var sortLetters = ""

    /**
     * 是否为群主
     */
    val isGroupOwner: Boolean
        get() = role == RoleEnum.GROUPOWNER.coverValue()

    /**
     * 是否为运营
     */
    val isGroupOperator: Boolean
        get() = role == RoleEnum.OPERATOR.coverValue()

    /**
     * 是否为管理
     */
    val isGroupMgr: Boolean
        get() = role == RoleEnum.MANAGER.coverValue()

    /**
     * image wins when it is non-empty; a null or empty image falls back to avatar.
     */
    val groupCover: String
        get() = if (!TextUtils.isEmpty(image)) {
            image
        } else {
            avatar
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Hash uses only id so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Groups with the same id are equal even when name, role or counts differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is BaseGroupInfo) {
            TextUtils.equals(other.id, this.id)
        } else {
            false
        }
    }

    /**
     * Must be rerun after name changes, because pinyin and pySimple are not updated automatically.
     * Non-Chinese characters are copied unchanged, and pySimple keeps one initial per Chinese
     * character.
     */
    fun groupName2Pinyin() {
        val pinyin = StringBuffer()
        val pyBuilder = StringBuffer()
        val newFieldNickName = name
        for (j in 0 until newFieldNickName.length) {
            val c = newFieldNickName[j]
            if (RegexUtils.isZh(c.toString())) {
                val pinyinTemp = Pinyin.toPinyin(c)
                pinyin.append(pinyinTemp)
                pyBuilder.append(pinyinTemp.substring(0, 1))
            } else {
                pinyin.append(c.toString())
                pyBuilder.append(c.toString())
            }
        }

        this.pinyin = pinyin.toString().lowercase(Locale.CHINA)
        this.pySimple = pyBuilder.toString().lowercase(Locale.CHINA)
    }


    /**
     * When the view width is still 0, the first character already overflows, so splitIndex is 0
     * and the result is " " followed by name.
     */
    private fun calculateGroupName(textView: TextView, superIconWidth:Int = 11):String{
        val paint = textView.paint
        val textWidth = textView.width
        val superIconGap = DimenUtils.dpToPx(2)
        val superIconTotal = DimenUtils.dpToPx(superIconWidth)
        val titleLength = paint.measureText(name)
        val sb = StringBuilder()
        if(titleLength + (superIconTotal + superIconGap) > textWidth){
            name.forEachIndexed { index, c ->
                sb.append(c)
                sb.append("")
                // The icon width and its 2dp gap are reserved on every check.
                if(paint.measureText(sb.toString()) + (superIconTotal + superIconGap) > textWidth) {
                    // 在超出宽度的字符前一位断开
                    val splitIndex = (index - 1).coerceAtLeast(0)
                    return "${name.substring(0, splitIndex)} ${name.substring(splitIndex, name.length)}"
                }
            }
            return ""
        }
        return name
    }


    /**
     * 超级群在群名前加超级群图标，并按 textView 的宽度断开群名
     * @param superIconWidth dp
     * @param textView 纯粹为了计算
     * */
    fun getGroupNameFixed(superIconWidth: Int = 11, superIconHeight: Int = 11,textView: TextView): CharSequence {
        // Only type 8 gets the icon; every other type returns the raw name.
        return if (BZGroupType == 8) SpanUtils().apply {
            appendImage(SuperIconUtil.getSuperIconResource(), SpanUtils.ALIGN_CENTER).append(" ").append(calculateGroupName(textView, superIconWidth) )
        }.create() else name
    }

    /**
     * 超级群在群名前加超级群图标
     * @param superIconWidth dp
     * */
    fun getGroupName(superIconWidth: Int = 11, superIconHeight: Int = 11): CharSequence {
        return if (BZGroupType == 8) {
            SpannableStringBuilder().apply {
                // The leading space is the character that the IconSpan on range 0 to 1 draws over.
                append(StringBuilder().append(' ')
                        .append(name)
                        .toString())
                setSpan(IconSpan(
                        SuperIconUtil.getSuperIconDrawable(superIconWidth, superIconHeight),
                        0, DimenUtils.dpToPx(2)
                ), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else name
    }

}
