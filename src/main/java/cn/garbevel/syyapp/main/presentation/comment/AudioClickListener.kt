package cn.garbevel.syyapp.main.presentation.comment

/**
 * A voice comment has no text to tap: a tap on its player row opens the comment's operation
 * sheet, as a tap on a text comment's content does.
 */
class AudioClickListener(fragment: CommentDetailFragment) :
    CommentOneAdapter.OnCommentActionListener by OperatorClickListener(fragment)
