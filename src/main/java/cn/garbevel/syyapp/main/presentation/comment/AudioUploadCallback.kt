/*
 * Uploads a finished voice recording through the post publish view model and adds it as an audio
 * comment, but only when the upload returns media and the fragment has a current post. The
 * recorded file is deleted and the loading dialog dismissed before the result is checked, so a
 * failed upload leaves neither a file nor a comment.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.common.toCommentBakItem
import com.app.base.data.models.TextTag
import com.app.base.utils.toTextTag
import com.blankj.utilcode.util.FileUtils

internal class AudioUploadCallback(private val fragment: CommentDetailFragment) {
    fun invoke(filePath: String, duration: Long) {
        // An empty path means there is nothing to send, so no loading dialog is shown and nothing
        // is uploaded.
        if (filePath.isEmpty()) {
            return
        }

        fragment.showLoadingDialog("发送中...", false)
        fragment.postPublishViewModel.uploadAudio(filePath, duration) { mediaBean ->
            // The recorded file is no longer needed once the upload has finished
            FileUtils.delete(filePath)
            fragment.dismissLoadingDialog()
            if (mediaBean != null) {
                val audioTag = mediaBean.toTextTag()
                fragment.postVoFrom?.let { item ->
                    val bakItem = item.toCommentBakItem()
                    val tag = item.rawTag
                    // Activity posts are answered with the activity title as text
                    val richContents =
                        if (tag != null && tag.isActivity) {
                            listOf(
                                TextTag(
                                    tag = "text",
                                    text = fragment.postVoFrom?.activity?.activityTitle ?: ""
                                )
                            )
                        } else {
                            item.richContent
                        }
                    // The comment text is empty; the first resource id becomes the string "null"
                    // when resources are missing.
                    fragment.commentViewModel.addComment(
                        bakItem.postId,
                        "",
                        richContents,
                        item.resources?.getOrNull(0)?.id.toString(),
                        item.userId,
                        emptyList(),
                        audioTag
                    )
                }
            }
        }
    }
}
