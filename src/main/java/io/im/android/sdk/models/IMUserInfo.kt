/*
 * Room entity for table im_user, keyed by userID stored in column id; every field has a default,
 * so the class can be built without arguments.
 */
package io.im.android.sdk.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "im_user")
data class IMUserInfo (
        @PrimaryKey  @ColumnInfo(name = "id") var userID: String = "",
        var nickname: String = "",
        var faceURL: String = "",
        var gender: Int = 0,
        var phoneNumber: String = "",
        var birth: Long = 0,
        var email: String = "",
        var ex: String = "",
        var remark: String = ""
)
