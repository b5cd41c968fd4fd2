/*
 * Room entity mapping OId to the id column alongside the IsRead flag.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class UpdateReadMessage (
    @ColumnInfo(name = "id")val OId: String,
    @ColumnInfo(name = "IsRead") val IsRead : Boolean
)
