/*
 * Factory for CommentDetailFragment that puts the CommentParams into its arguments under a
 * file-private key.
 */
package cn.garbevel.syyapp.main.presentation.message

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

private const val COMMENT_PARAMS_KEY = "comment_params_key"

fun newMsgCommentDetailFragment(params: CommentParams): Fragment {
    return CommentDetailFragment().apply { arguments = bundleOf(COMMENT_PARAMS_KEY to params) }
}
