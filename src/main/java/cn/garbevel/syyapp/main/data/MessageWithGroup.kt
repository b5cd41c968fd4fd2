/*
 * Pairs a message row with the group whose id equals the message's GroupId, filled in by Room's
 * relation lookup.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.Embedded
import androidx.room.Relation

import com.app.base.data.models.BaseGroupInfo

data class MessageWithGroup(
	@Embedded
	val message: MessageV2,
	@Relation(
		parentColumn = "GroupId", entityColumn = "id"
	)
	val groupInfo: BaseGroupInfo
)
