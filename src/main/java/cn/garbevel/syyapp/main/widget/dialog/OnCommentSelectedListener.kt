/*
 * Callback that receives the chosen comment item, which may be null.
 */
package cn.garbevel.syyapp.main.widget.dialog

import com.app.base.data.api.CommentBakItem

interface OnCommentSelectedListener {
    fun onCommentSelected(selectComment: CommentBakItem?)
}
