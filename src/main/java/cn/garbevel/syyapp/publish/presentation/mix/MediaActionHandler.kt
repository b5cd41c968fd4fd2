/*
 * Carries out media-item actions for MixPublishFragment. Deleting keeps the view model's media
 * list and the adapter list in step, and resets the header once no media remains. Preview opens
 * GalleryActivity over all of the view model's media. Describe opens the text editor prefilled
 * with the current description.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.publish.R

import com.android.base.utils.android.views.show
import com.app.base.router.PublishMedia
import com.app.base.router.toMixMedia

internal class MediaActionHandler(private val fragment: MixPublishFragment) : MediaActionListener {

    override fun onDeleteMedia(position: Int) {
        // The item is read from the adapter list before removeAt, which shifts later entries;
        // swapping these two lines would drop the wrong media from the view model.
        fragment.dataViewModel.medias().remove(fragment.publishAdapter.list[position])
        fragment.publishAdapter.removeAt(position)

        val lastItem = fragment.publishAdapter.list.lastOrNull()

        val mediaItemIndex = fragment.publishAdapter.list.indexOfFirst {
            it is PublishMedia
        }

        //如果数据列表中没有PublishMedia，说明媒体资源删除完了。
        if (mediaItemIndex < 0) {//没有媒体文件

            val headerData = fragment.dataViewModel.getHeaderData()
            // Type 8 falls into PublishHeaderAdapter's else branch, so refreshHeader leaves the
            // card container empty.
            headerData.type = 8
            headerData.location = ""
            headerData.medias.clear()

            fragment.setAddPicVisible(true)

            //视图处理
            fragment.requireView().findViewById<RecyclerView>(R.id.rvOptions).show()
            fragment.requireView().findViewById<View>(R.id.vDivider).show()

            fragment.refreshHeader()

        } else if (lastItem == null || lastItem is PublishMedia) {

            // Media remains and the list ends with a media item, e.g. [X, mediaA] after deleting
            // mediaB, so the add-picture entry is hidden.
            fragment.setAddPicVisible(false)

        }

        fragment.dataViewModel.clickStatistics("delete_image")
    }

    override fun onPreviewMedia(pic: PublishMedia, target: View) {
        fragment.checkActivity()?.let {

            // The index is taken from the view model's media list, the same list the gallery is
            // given, so the gallery opens on the tapped item.
            val index = fragment.dataViewModel.medias().indexOf(pic)
            val mediaList = fragment.dataViewModel.medias().map { it.toMixMedia() }

            val builder = GalleryActivity.Builder()
            builder.withMediaList(mediaList.toMutableList())
            builder.withTransitionView(target)
            builder.withPosition(index)
            builder.withCanDownload(false)
            builder.show(it)
        }
    }

    override fun onDescribeMedia(text: String, position: Int) {
        fragment.publishNavigator.openTextEditing(
                150,
                Int.MAX_VALUE,
                135,
                "请输入照片描述",
                "照片描述",
                text,
                null,
                position
        )
        fragment.dataViewModel.clickStatistics("describe_image")
    }
}
