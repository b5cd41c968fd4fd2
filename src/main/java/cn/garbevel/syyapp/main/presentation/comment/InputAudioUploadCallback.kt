/*
 * Upload completion handler for a recording from the comment input: it deletes the recorded file,
 * dismisses the loading dialog and passes the uploaded audio tag to callback, only when media came
 * back and commentItem is non-null.
 */
package cn.garbevel.syyapp.main.presentation.comment

import com.app.base.data.models.TextTag
import com.app.base.upload.video.bean.MediaBean
import com.app.base.utils.toTextTag
import com.blankj.utilcode.util.FileUtils

internal class InputAudioUploadCallback(
    private val fragment: CommentDetailFragment,
    private val commentItem: Any?,
    private val callback: (tag: TextTag) -> Unit,
    private val path: String
) : (MediaBean?) -> Unit {
    override fun invoke(mediaBean: MediaBean?) {
        FileUtils.delete(path)
        fragment.dismissLoadingDialog()
        if (mediaBean != null) {
            val audioTag = mediaBean.toTextTag()
            commentItem?.let {
                callback(audioTag)
            }
        }
    }
}
