/*
 * Handles the media-list state that SingleVideoPublishFragment observes. A loading state shows the
 * fragment's loading indicator, and any state other than loading or success dismisses it. A
 * success state makes the first media item the fragment's currentMedia, draws its thumbnail and
 * shows its location.
 */
package cn.garbevel.syyapp.publish.presentation.video

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import com.android.base.data.Resource
import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.Source
import com.app.base.router.PublishMedia
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.launch

internal class PhotoListStateObserver<T : Any>(private val fragment: SingleVideoPublishFragment) :
    Observer<T> {
    override fun onChanged(t: T) {
        // Every value is treated as Resource<List<PublishMedia>>. States other than loading and
        // success dismiss loading.
        val resource = t as Resource<List<PublishMedia>>
        when {
            resource.isLoading() -> {
                fragment.showLoading()
            }
            resource.isSuccess() -> {
                // The success work runs on the fragment's lifecycleScope, so it is cancelled once
                // the fragment is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.dismissLoading()

                    val result = mutableListOf<PublishMedia>().apply {
                        // A success state must carry a non-null list, because data() is
                        // force-unwrapped here.
                        for (item in resource.data()!!) {
                            this += item.copy()
                        }
                    }
                    // An empty list leaves currentMedia and the thumbnail as they were.
                    if (result.isNotEmpty()) {
                        fragment.currentMedia = result[0]
                        // 设置默认的缩略图
                        fragment.currentMedia?.let {
                            // Both "http" and "https" start with "http", so remote media show
                            // coverUrl. A null scheme counts as local, and the uri itself is
                            // loaded.
                            if (it.uri.scheme?.startsWith("http")?:false)
                                ImageLoader.get().display(fragment, fragment.requireView().findViewById<ShapeableImageView>(R.id.ivThumb), it.coverUrl)
                            else
                                ImageLoader.get().display(fragment, fragment.requireView().findViewById<ShapeableImageView>(R.id.ivThumb), Source.create(it.uri))
                            fragment.showLocation(LocationItem(it.latitude, it.longitude))
                        }
                    }
                }
            }
            else -> {
                fragment.dismissLoading()
            }
        }
    }
}
