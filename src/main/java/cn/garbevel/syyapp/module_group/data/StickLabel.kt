package cn.garbevel.syyapp.module_group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 群内部吸顶标签
 * */
@Parcelize
data class StickLabel(
    val GroupID: String = "", // 群ID
    val Name: String = "", // 名称
    val Role: Int = 0, // 权限
    val ID: String = "",
    val OPEnabled: Boolean = true, // 操作可用状态
    val Locked: Boolean = false // 吸顶状态是否锁定
) : Parcelable
