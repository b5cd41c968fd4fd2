/*
 * Receives delete, preview and describe actions for a media item; MediaActionHandler implements it
 * by delegating to the fragment.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View

import com.app.base.router.PublishMedia

/**
 *  @Desc: 用于响应MediaItemACTION
 */
interface MediaActionListener {

    fun onDeleteMedia(position: Int)

    fun onPreviewMedia(pic: PublishMedia, target: View)

    fun onDescribeMedia(text: String, position: Int)

}
