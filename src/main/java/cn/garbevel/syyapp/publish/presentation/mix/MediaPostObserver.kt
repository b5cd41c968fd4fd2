/*
 * Passes each posted feed to DimenUtils.runPostFeed with a block that publishes postFeed.info and
 * then finishes the activity if checkActivity returns one; errors in that block are logged.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.data.api.PostFeedData
import app.log.Logger

 class MediaPostObserver(private val fragment: MixPublishFragment) : Observer<PostFeedData> {

    override fun onChanged(postFeed: PostFeedData) {
        DimenUtils.runPostFeed(postFeed) {
            try {
                fragment.dataViewModel.publishAlbumPost(postFeed.info)
                fragment.checkActivity()?.finish()
            }catch (e: Exception) {
                Logger.error("error: $e")
            }
        }
    }
}
