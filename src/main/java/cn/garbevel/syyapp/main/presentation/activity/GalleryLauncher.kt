/*
 * Opens the gallery screen for a list of mixed media, starting at the stored index and allowing
 * downloads only when canDownload is set.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.sysapp.gallery.GalleryActivity
import com.android.base.foundation.navigation.ActFragWrapper
import com.app.base.data.api.MixMedia

internal class GalleryLauncher(
    val index: Int,
    val canDownload: Boolean,
    val fragment: ActivitiesDetailFragment
) : (List<MixMedia>) -> Unit {
    override fun invoke(mediaList: List<MixMedia>) {
        val builder = GalleryActivity.Builder()
        // toMutableList hands the builder a new list rather than the caller's own.
        builder.withMediaList(mediaList.toMutableList())
        builder.withPosition(index)
        builder.withCanDownload(canDownload)
        builder.launch(ActFragWrapper.create(fragment))
    }
}
