/*
 * Builds the adapter's page fragments from its mediaList, one fragment per entry, and stores them
 * in adapter.pages. BaseMedia entries get their local absolute path resolved and no thumbnail;
 * every other entry is cast to MixMedia and uses its uri and thumbUri strings. Video entries
 * become video player fragments and the rest become image detail fragments. Each fragment gets the
 * pager's DragListener, so taps and closes from any page reach the same listener.
 */
package cn.garbevel.sysapp.gallery

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.app.fragment.BaseFragment
import com.android.sdk.mediaselector.common.MediaUtils
import com.app.base.AppContext
import com.app.base.data.api.MixMedia
import com.bilibili.boxing.model.entity.BaseMedia

/**
 * Used as a one-argument function value; each call assigns a freshly built list to adapter.pages.
 */
internal class GalleryPagesBuilder(private val adapter: ImagePagerAdapter) :
    (Any) -> Unit {
    override fun invoke(receiver: Any) {
        // The argument must be a List, or this cast throws.
        receiver as List<*>
        var index = 0
        // flatMap over one-item lists yields one fragment per entry in list order; index grows per
        // entry, so [image, video, image] gets 0, 1, 2.
        adapter.pages = adapter.mediaList.flatMap { page ->
            val pageItem = mutableListOf<BaseFragment>()
            when (page) {
                is BaseMedia -> {
                    // Local media is passed as a resolved path with an empty thumbnail string.
                    val path = MediaUtils.getAbsolutePath(AppContext.context, page.uri)
                    pageItem.add(
                        if (page.type == BaseMedia.TYPE.VIDEO) {
                            DimenUtils.newVideoPlayerFragment(
                                path,
                                "",
                                index,
                                fromPreview = true
                            ).also {
                                it.setAnimCloseListener(adapter.viewPager.listener)
                            }
                        } else {
                            DimenUtils.newImageDetailFragment(path, "", index).also {
                                it.closeListener = adapter.viewPager.listener
                            }
                        }
                    )
                    index++
                }
                else -> {
                    // Any entry that is not a BaseMedia must be a MixMedia, or this cast throws.
                    page as MixMedia
                    pageItem.add(
                        if (page.type == 0) {
                            DimenUtils.newVideoPlayerFragment(
                                page.uri.toString(),
                                page.thumbUri.toString(),
                                index,
                                fromPreview = page.fromPreview
                            ).also {
                                it.setAnimCloseListener(adapter.viewPager.listener)
                            }
                        } else {
                            DimenUtils.newImageDetailFragment(
                                page.uri.toString(),
                                page.thumbUri.toString(),
                                index
                            ).also {
                                it.closeListener = adapter.viewPager.listener
                            }
                        }
                    )
                    index++
                }
            }
            pageItem
        }
    }
}
