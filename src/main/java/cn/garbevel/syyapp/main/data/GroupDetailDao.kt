package cn.garbevel.syyapp.main.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.app.base.data.models.BaseGroupInfo

/**
 * The user's groups in the "group" table. Managed groups are the ones the user owns (role 60) or
 * manages (role 30); super groups have BZGroupType 8; sticky groups are the feed's shortcuts.
 */
@Dao
abstract class GroupDetailDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertGroupDetailList(list: List<BaseGroupInfo>)

    @Update
    abstract fun updateGroups(groups: List<BaseGroupInfo>)

    @Query("SELECT * FROM `group` WHERE id = :groupId")
    abstract fun getGroupDetail(groupId: String): BaseGroupInfo?

    @Query("SELECT * FROM `group` WHERE id IN (:ids)")
    abstract fun getGroupsByIds(ids: List<String>): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` ORDER BY pinyin")
    abstract fun loadGroupList(): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` WHERE Role IN (30, 60) ORDER BY pinyin")
    abstract fun loadManagedGroups(): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` WHERE BZGroupType = 8 ORDER BY pinyin")
    abstract fun loadSuperGroups(): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` WHERE BZGroupType != 8 ORDER BY pinyin")
    abstract fun loadNormalGroups(): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` WHERE IsShortcut = 1")
    abstract fun loadStickyGroups(): List<BaseGroupInfo>

    @Query("SELECT COUNT(*) FROM `group`")
    abstract fun loadAllGroupsCount(): Int

    @Query("SELECT COUNT(*) FROM `group` WHERE Role IN (30, 60)")
    abstract fun loadManagedGroupsCount(): Int

    @Query("SELECT COUNT(*) FROM `group` WHERE BZGroupType = 8")
    abstract fun loadSuperGroupsCount(): Int

    @Query("UPDATE `group` SET IsShortcut = 0")
    abstract fun resetStickyGroups()

    /**
     * The feed's shortcut groups are [groupIds] now: every other stored group leaves the shortcut
     * list. The table holds the signed-in user's ([userId]) groups only.
     */
    @Query("UPDATE `group` SET IsShortcut = 0 WHERE IsShortcut = 1 AND id NOT IN (:groupIds)")
    abstract fun deleteUnneedSuperGroupList(userId: String, groupIds: List<String>)

    /** The user handed the group to userId and is an ordinary member from now on. */
    @Query("UPDATE `group` SET OwnerId = :userId, Role = 0 WHERE id = :groupId")
    abstract fun groupOwnerChanged(groupId: String, userId: String)

    @Query("DELETE FROM `group` WHERE id = :groupId")
    abstract fun exitGroup(groupId: String)

    @Query("SELECT * FROM `group` WHERE Name LIKE '%' || :text || '%' ORDER BY pinyin")
    abstract fun searchGroupsWithChinese(text: String): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` WHERE Role IN (30, 60) AND Name LIKE '%' || :text || '%' ORDER BY pinyin")
    abstract fun searchManagedGroupsWithChinese(text: String): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` WHERE pinyin LIKE '%' || :pinyin || '%' OR pySimple LIKE '%' || :pySimple || '%' ORDER BY pinyin")
    abstract fun searchGroupsWithPinyin(pinyin: String, pySimple: String): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` WHERE Role IN (30, 60) AND (pinyin LIKE '%' || :pinyin || '%' OR pySimple LIKE '%' || :pySimple || '%') ORDER BY pinyin")
    abstract fun searchManagedGroupsWithPinyin(pinyin: String, pySimple: String): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` WHERE pySimple LIKE :pySimple || '%' ORDER BY pinyin")
    abstract fun searchGroupsWithSingleChar(pySimple: String): List<BaseGroupInfo>

    @Query("SELECT * FROM `group` WHERE Role IN (30, 60) AND pySimple LIKE :pySimple || '%' ORDER BY pinyin")
    abstract fun searchManagedGroupsWithSingleChar(pySimple: String): List<BaseGroupInfo>
}
