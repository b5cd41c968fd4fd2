/*
 * Room data-access object for the message_v2 table, with one read of the group table. Annotated
 * methods do the single reads, pages, counts, updates and deletes. The open @Transaction methods
 * combine them. insertOrUpdateMessages inserts with IGNORE and then partially updates the rows
 * whose id already existed. loadMessagesFilterGroup and loadNoStickySuperGroups build conversation
 * lists from the newest message of each group. Many queries leave out Type 102 rows and rows
 * marked Discard, and bz_group_type 8 separates super groups from the others.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.android.base.utils.common.ifNonEmpty

import java.util.Collections

@Dao
abstract class MessageV2Dao {

	@Update
	abstract fun updateMessage(newMessage: MessageV2)

	@Query("SELECT * FROM message_v2 WHERE id= :OId")
	abstract fun queryMessageByOId(OId: String): MessageV2?

	/**
	 * 插入消息，已存在的消息进行部分更新
	 *
	 * @return 是否有消息被更新
	 */
	@Transaction
	open fun insertOrUpdateMessages(list: List<MessageV2>): Boolean {
		// Stays false unless at least one message already existed, so the result tells whether
		// anything was updated rather than only inserted.
		var update = false
		//判断是否插入成功，成功返回rowId,失败返回-1
		val insertedList = insertMessagesIgnore(list)
		val needUpdateList = mutableListOf<MessageV2>()
		// Indices of the returned ids line up with list, so a -1 at index i selects list[i]; this
		// relies on one id per input message, in input order.
		for (i in insertedList.indices) {
			if (insertedList[i] == -1L) {
				needUpdateList.add(list[i])
			}
		}
		if (needUpdateList.isNotEmpty()) {
			update = true
			val listForUpdate = mutableListOf<UpdateStateMessage>()
			needUpdateList.forEach {
				val saveMsg = this.queryMessageByOId(it.oId)
				it.changeList
				saveMsg?.run {
					if (changeList?.contains(1) == true) {
						changeList
					} else if (changeList?.contains(2) == true) {
						changeList
					} else if (changeList?.contains(3) == true) {
						changeList
					}
					Unit
				}
				// Each existing message is written back through its UpdateStateMessage projection,
				// so only the columns that type maps change and the rest of the stored row is
				// kept.
				listForUpdate.add(it.toUpdateStateMessage())
			}
			// One batched update inside the same transaction as the insert, so a failure rolls
			// back both.
			this.updatePartially(listForUpdate)
		}
		return update
	}

	/**
	 * Rows are matched by the primary key carried in each UpdateStateMessage, and only that type's
	 * columns are written into message_v2.
	 */
	@Update(entity = MessageV2::class)
	abstract fun updatePartially(messages: List<UpdateStateMessage>)

	/**
	 * 分页加载群聊中的消息
	 *
	 * @param groupId
	 * @return
	 */
	@Query("SELECT * FROM message_v2 WHERE Type != 102 AND GroupId = :groupId ORDER BY CreateTime DESC LIMIT :start, :offset")
	abstract fun loadMessagesForGroup(
		groupId: String,
		start: Int,
		offset: Int
	): List<MessageV2>

	/**
	 * Returns row ids in input order with -1 for each message whose id is already stored;
	 * insertOrUpdateMessages depends on this to find the rows to update.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	abstract fun insertMessagesIgnore(list: List<MessageV2>): List<Long>

	/**
	 * Unlike insertMessagesIgnore, a conflicting id replaces the whole stored row with the new
	 * one.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract fun insertMessages(list: List<MessageV2>)

	/**
	 * LIMIT start, offset skips start rows and returns at most offset rows, e.g. start 20 and
	 * offset 10 give the 21st to 30th newest by CreateTime.
	 */
	@Query("SELECT * FROM message_v2 ORDER BY CreateTime DESC LIMIT :start, :offset")
	abstract fun loadMessagesDirectly(
		start: Int,
		offset: Int
	): List<MessageV2>

	@Query("SELECT COUNT(*) FROM message_v2")
	abstract fun getMessageCount(): Int

	/**
	 * Unlike loadMessagesForGroup, discarded rows are also left out, so this count can be lower
	 * than the rows that query pages through.
	 */
	@Query(
		"SELECT COUNT(*) FROM message_v2 where GroupId=:groupId And Type != 102 AND Discard != 1"
	)
	abstract fun getMessageCountByGroup(groupId: String): Int

	@Update(entity = MessageV2::class)
	abstract fun updateReadState(messages: UpdateReadMessage)

	@Update(entity = MessageV2::class)
	abstract fun updateMessageStatus(messages: List<UpdateStateMessage>)

	// 根据群聊ID来更新消息表中对应的Discard字段
	@Query("UPDATE message_v2 SET Discard = :discardValue WHERE GroupId IN (:messageIds)")
	abstract fun setDiscardTag(messageIds: List<String>, discardValue: Boolean)

	/**
	 * SQLite fills the other selected columns from the row holding MAX(CreateTime), giving one
	 * newest message per group; type-8 groups are excluded here.
	 */
	@Query("SELECT *, MAX(CreateTime) FROM message_v2 WHERE GroupId NOT IN (:topGroupIds) AND Type != 102 AND Discard != 1  AND bz_group_type !=8 GROUP BY GroupId ORDER BY CreateTime DESC")
	abstract fun loadMessagesFilterOtherGroup(topGroupIds: List<String>): List<MessageV2>

	/**
	 * Same per-group newest-row rule as the query above, but only for bz_group_type 8.
	 */
	@Query("SELECT *, MAX(CreateTime) FROM message_v2 WHERE GroupId NOT IN (:groupIds) AND Type != 102 AND Discard != 1 AND bz_group_type ==8 GROUP BY GroupId ORDER BY CreateTime DESC")
	abstract fun loadNewestSuperGroupMessage(groupIds: List<String>): List<MessageV2>?

	// 加载置顶群聊中所有可显示的会话信息
	@Query("SELECT *, MAX(CreateTime) FROM message_v2 WHERE GroupId IN (:groupIds) AND Type != 102 AND Discard != 1 AND GroupName != '' GROUP BY GroupId ORDER BY CreateTime DESC")
	abstract fun loadMessagesForTopGroup(groupIds: List<String>): List<MessageV2>

	// 加载置顶群聊ID
	@Query("SELECT id FROM `group` WHERE IsShortcut = 1")
	abstract fun loadGroupDetailForTop(): List<String>

	/**
	 * Builds one page of the conversation list. Sticky groups' newest messages come first, and
	 * only on the first page. After them comes a slice of the other groups' newest messages, with
	 * at most one super-group message added, ordered by seqId descending.
	 */
	@Transaction
	open fun loadMessagesFilterGroup(
		start: Int,
		offset: Int,
		kv: Map<String, Long>
	): List<MessageV2> {
		val all = mutableListOf<MessageV2>()
		// 处理TOP群聊的信息
		val topGroupIds = loadGroupDetailForTop()
		// Sticky groups are added only when start is 0, so later pages do not repeat them.
		if (start == 0) {
			topGroupIds.ifNonEmpty {
				val messagesForTopGroups = loadMessagesForTopGroup(this)
				messagesForTopGroups.ifNonEmpty {
					all.addAll(this)
				}
			}
		}

		// 处理非置顶群聊信息
		val otherGroupMessages = loadMessagesFilterOtherGroup(topGroupIds)
		val filterGroupMessages = mutableListOf<MessageV2>()
		otherGroupMessages.ifNonEmpty {
			filterGroupMessages.addAll(this)
		}

		// 置顶群和非置顶群都没有消息时，不处理超级群聊的信息
		var latestSuperGroupMessage: MessageV2? = null
		// If neither sticky nor other groups have messages, no super-group entry is added, so the
		// result stays empty.
		if (all.isNotEmpty() || filterGroupMessages.isNotEmpty()) {
			val newestSuperMessages = loadNewestSuperGroupMessage(topGroupIds)
			// Picks the first super-group row, the newest by CreateTime, whose group id is not a
			// key of kv; e.g. with rows for groups A then B and kv holding A, B's message is
			// chosen.
			newestSuperMessages?.let { supers ->
				latestSuperGroupMessage =
					supers.firstOrNull { groupId -> !kv.containsKey(groupId.groupId) }
				latestSuperGroupMessage?.let { message ->
					message.isSuperNoStickyMessage = true
					filterGroupMessages.add(message)
				}
			}
		}
		// 按SeqId降序排列
		Collections.sort(
			filterGroupMessages
		) { o1, o2 -> o2.seqId.toInt() - o1.seqId.toInt() }
		// Sticky group messages stay ahead of the sorted non-sticky ones, of which a page takes
		// offset from start on.
		all.addAll(filterGroupMessages.drop(start).take(offset))
		return all
	}

	/**
	 * Ids of groups that have at least one shown, non-discarded type-8 message, each listed once.
	 */
	@Query("SELECT DISTINCT(GroupId) FROM message_v2 WHERE Type != 102 AND Discard != 1 AND bz_group_type ==8")
	abstract fun loadAllSuperGroupIds(): List<String>?

	@Query("SELECT *, MAX(CreateTime) FROM message_v2 WHERE GroupId IN (:groupIds) AND Type != 102 AND Discard != 1 GROUP BY GroupId ORDER BY CreateTime DESC")
	abstract fun loadNoStickySuperGroupMessages(groupIds: List<String>): List<MessageV2>

	/**
	 * Collects the newest message of each super group, leaving out groups marked IsShortcut in the
	 * group table.
	 */
	@Transaction
	open fun loadNoStickySuperGroups(
		start: Int,
		offset: Int
	): List<MessageV2> {
		val all = mutableListOf<MessageV2>()
		// 处理TOP群聊的信息
		val topGroupIds = loadGroupDetailForTop()
		val totalSuperGroupIds = loadAllSuperGroupIds()
		val noStickySuperGroupId = mutableListOf<String>()
		totalSuperGroupIds?.let {
			noStickySuperGroupId.addAll(it)
		}
		// remove drops one occurrence per call, and DISTINCT gives each id once, so one call per
		// sticky id removes it fully.
		for (id in topGroupIds) {
			noStickySuperGroupId.remove(id)
		}
		loadNoStickySuperGroupMessages(noStickySuperGroupId).ifNonEmpty {
			all.addAll(this)
		}
		return all
	}

	/**
	 * Updates every message row of the group, so the group name and image stored on messages
	 * follow the group's current values.
	 */
	@Query("UPDATE message_v2 SET GroupName = :groupName,GroupImage = :groupImage WHERE GroupId = :groupId")
	abstract fun updateGroupInfo(groupId: String, groupName: String, groupImage: String)

	/**
	 * Ascending CreateTime, so the oldest message comes first and the newest last.
	 */
	@Query("SELECT * FROM message_v2 WHERE Type != 102 AND GroupId = :groupId ORDER BY CreateTime")
	abstract fun loadNewestMessageForGroup(groupId: String): List<MessageV2>

	@Query("UPDATE message_v2 SET IsRead = :isRead WHERE id = :msgId")
	abstract fun updateMsgReadState(msgId: String, isRead: Boolean)

	// 获取最新一条消息
	@Query("SELECT * FROM message_v2 ORDER BY CreateTime DESC LIMIT 1")
	abstract fun getNewestMessage(): MessageV2?

	// 获取不在群内的消息的群聊ID
	@Query("SELECT GroupId FROM message_v2 WHERE IsInGroup == 0 AND GroupId != ''")
	abstract fun getNoInGroupMessage(): List<String>

	/**
	 * Deletes every row of message_v2 only; the group table is untouched.
	 */
	@Query("delete from `message_v2`")
	abstract fun clearData()

}
