/*
 * Defines the row model that CommentAdapter renders, with a ready-to-show name line, a formatted
 * time, the underlying Comment and a deleted flag. It offers two builders. One makes a placeholder
 * row for a comment that no longer exists. The other converts a live Comment, styling the author
 * line according to the reply relationship.
 */
package cn.garbevel.syyapp.main.presentation.message

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.models.Comment
import com.android.base.utils.android.views.Resources
import com.app.base.AppContext
import com.app.base.data.models.User
import com.app.base.utils.formatMilliseconds
import com.app.base.utils.formatMillisecondsToDetailDesc
import com.blankj.utilcode.util.SpanUtils

/**
 * userInfo is a CharSequence so it can carry the bold and colored spans built in toCommentVO. When
 * deleted is true, CommentAdapter ignores data's text and shows the deleted message instead.
 */
class CommentVO(
        val userInfo: CharSequence,
        val time: String,
        val data: Comment,
        val deleted: Boolean = false
)

internal fun buildDeletedCommentPlaceholder(params: CommentParams, user: User): CommentVO {
    /**
     * When params.isNeedReplay is set, the placeholder shows the sending user's name and avatar
     * from params; otherwise it shows the given user's.
     */
    val (nick, hurl) = if (params.isNeedReplay) {
        params.FromUserName to params.FromUserHurl
    } else {
        user.nick to user.hurl
    }
    /**
     * The placeholder Comment carries only the avatar URL, which is all the adapter's deleted
     * branch reads from it. The time is formatted here although that branch hides the time view.
     */
    return CommentVO(
            nick,
            formatMilliseconds(params.CreateTime),
            Comment(UserURL = hurl),
            true
    )
}

internal fun toCommentVO(comment: Comment, parentId: String): CommentVO {

    // A reply to oneself, or directly to the first-level comment (ReplyCId equals parentId), shows
    // only the author. Anything else reads "author 回复 target", with the connector smaller and
    // gray.
    val nickName = if (comment.ReplyUserName == comment.UserName || comment.ReplyCId == parentId) {
        SpanUtils()
                .append(comment.UserName)
                .setBold()
                .create()
    } else {
        SpanUtils()
                .append(comment.UserName)
                .setBold()
                .append(" 回复 ")
                .setFontSize(14, true)
                .setForegroundColor(Resources.getColorCompat(AppContext.get(), R.color.app_gray_level3))
                .append(comment.ReplyUserName)
                .setBold()
                .create()
    }

    // The deleted flag keeps its false default, and the time uses the detailed description format,
    // unlike the placeholder's plain formatting.
    return CommentVO(
            nickName,
            comment.CreateTime.formatMillisecondsToDetailDesc(),
            comment)
}
