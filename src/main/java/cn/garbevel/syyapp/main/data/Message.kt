/*
 * Defines the Room row stored in the "message" table, keyed by the string id. MessageDao reads
 * these rows sorted by ct and can delete them all.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "message")
data class Message(@PrimaryKey @ColumnInfo(name = "id") val id: String = "",
                   val ct: Int = 0,
                   val fromUid: Int = 0,
                   val fromUserHurl: String = "",
                   val fromUserName: String = "",
                   val img: String = "",
                   val imgUrl: String = "",
                   val msgType: Int = 0,
                   val op: Int = 0,
                   val reId: String = "",
                   val srcId: String = "",
                   val srcImg: String = "",
                   val srcImgUrl: String = "",
                   val srcText: String = "",
                   val srcType: Int = 0,
                   val text: String = "",
                   val title: String = "",
                   val toUid: Int = 0,
                   val toUserHurl: String = "",
                   val toUserName: String = "")
