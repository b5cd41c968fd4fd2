/*
 * Room data access for user rows, offering only an insert that replaces an existing row with the
 * same key.
 */
package io.im.android.sdk.base.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import io.im.android.sdk.models.IMUserInfo

@Dao
interface IMUserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user:IMUserInfo)
}
