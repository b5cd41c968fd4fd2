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
 * published_at, reply_count and user_like_status are always 0 here. Every other field is copied
 * from the detail's getters.
 */
fun CommentDetail.toCommentReplies(): CommentReplies {
	return CommentReplies(
		id = this.getId(),
		published_at = 0,
		level = this.getLevel(),
		reply_count = 0,
		user_like_status = 0,
		parent_id = this.getParentId(),
		post_id = this.getPostId(),
		reply_cid = this.getReplyCId(),
		reply_text = this.getReplyText(),
		reply_user_id = this.getReplyUserId(),
		reply_user_name = this.getReplyUserName(),
		reply_user_url = this.getReplyUserURL(),
		seq_id = this.getSeqId(),
		text = this.getText(),
		user_id = this.getUserId(),
		user_name = this.getUserName(),
		user_url = this.getUserURL(),
		atUsers = this.getAtUsers(),
		reply_at_type = this.getReplyAtType(),
		rich_content = this.getRichContent()
	)
}
