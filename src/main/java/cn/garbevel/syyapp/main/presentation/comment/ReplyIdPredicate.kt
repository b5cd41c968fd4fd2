/*
 * Predicate that matches a comment whose id equals the given id, using TextUtils.equals, so null
 * on both sides counts as a match.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextUtils
import cn.garbevel.syyapp.main.data.CommentDetail

class ReplyIdPredicate(
    private val adapter: CommentOneAdapter,
    private val id: String,
    private val element: CommentDetail
) : (CommentDetail) -> Boolean {
    override fun invoke(item: CommentDetail): Boolean {
        return TextUtils.equals(id, item.id)
    }
}
