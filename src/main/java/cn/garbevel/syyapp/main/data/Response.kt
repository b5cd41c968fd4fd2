package cn.garbevel.syyapp.main.data

import com.app.base.data.api.CommentReplies

const val OP_STATUS_NORMAL = 0 //正常
const val OP_STATUS_POSTER_AVAILABLE =
	1 // 自己的评论，只能自己可见
/**
 * The non-zero status values are distinct powers of two.
 */
const val OP_STATUS_DEL = 8 //根评论被删除
const val OP_STATUS_RECOVERY = 16 // 根评论可恢复
const val OP_STATUS_DEL_SELF = 32

/**
 * createTime and replyCnt are always 0 here. Every other field is copied
 * from the detail's getters.
 */
fun CommentDetail.toCommentReplies(): CommentReplies {
	return CommentReplies(
		id = this.id,
		createTime = 0,
		level = this.level,
		replyCnt = 0,
		parentId = this.parentId,
		postId = this.postId,
		replyCId = this.replyCId,
		replyText = this.replyText,
		replyUserId = this.replyUserId,
		replyUserName = this.replyUserName,
		replyUserURL = this.replyUserURL,
		seqId = this.seqId,
		text = this.text,
		userId = this.userId,
		userName = this.userName,
		userURL = this.userURL,
		atUsers = this.atUsers,
		replyAtType = this.replyAtType,
		richContent = this.richContent
	)
}
