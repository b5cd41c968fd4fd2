/*
 * Takes each new media list from the picker and updates the fragment's view model header data and
 * its publish adapter. A non-empty list shows the options list and divider, may copy a location
 * from the media into the header, then follows one isXType branch. An empty list only sets header
 * type 8. Any path that does not throw ends with updateNavBarState; an exception, including from
 * list[0] or a missing view, is logged and swallowed.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.publish.R
import com.android.base.utils.android.views.ViewUtils
import com.app.base.router.PublishMedia
import com.bilibili.boxing.model.entity.BaseMedia
import app.log.Logger

 class MediaListObserver(private val fragment: MixPublishFragment) : Observer<List<PublishMedia>> {

    override fun onChanged(list: List<PublishMedia>) {
            try {
                Logger.info(">>>>>素材数据:$list")
                Logger.info(">>>>>素材数量变化了:" + list.size)
                val viewModel = fragment.dataViewModel
                if (list.isNotEmpty()) {
                    ViewUtils.show(fragment.requireView().findViewById<RecyclerView>(R.id.rvOptions))
                    ViewUtils.show(fragment.requireView().findViewById<View>(R.id.vDivider))
                    // Set only when the header location is filled from the media below, and read
                    // only by the isXType(0) branch to refresh row 0.
                    var hasLocationInPic = false
                    //如果当前位置信息不为空且手动添加过地理位置则不处理地理位置信息 如果当前位置信息为空且未手动添加过地理位置则处理地理位置信息
                    if (viewModel.headerData.showLocation && !viewModel.headerData
                            .isLocManualSelected
                        && TextUtils.isEmpty(viewModel.headerData.location)){
                        // Each item with a non-empty location overwrites the one before, so the
                        // last one wins: with locations empty, X, Y the header gets Y.
                        for (item in list) {
                            if (!TextUtils.isEmpty(item.location)) {
                                viewModel.headerData.location = item.location
                                hasLocationInPic = true
                            }
                        }
                    }
                    // Read before this call adds anything; the scroll to the end below happens
                    // only if this was above 0.
                    val oriNumber = viewModel.medias().size
                    // A value of -1 keeps the current header type; any other value is copied in
                    // before the isXType branches run.
                    if (viewModel.headerData.selectMediaType != -1) {
                        viewModel.headerData.type = viewModel.headerData.selectMediaType
                    }
                    if (viewModel.isXType(6)) {
                        viewModel.headerData.medias.clear()
                        // Only the first item is kept, and it is added only inside the
                        // setVideoInfo callback.
                        viewModel.setVideoInfo(list[0]) {
                            viewModel.headerData.medias.add(list[0])
                            fragment.publishAdapter.notifyItemChanged(0)
                        }
                    } else if (viewModel.isXType(7)) {
                        viewModel.headerData.medias.clear()
                        // The first item's type decides for the whole list: IMAGE adds all items
                        // at once, anything else waits for setVideoInfo on the first item.
                        if (list[0].type == BaseMedia.TYPE.IMAGE) {
                            viewModel.headerData.medias.addAll(list)
                            fragment.publishAdapter.notifyItemChanged(0)
                        }else {
                            viewModel.setVideoInfo(list[0]) {
                                viewModel.headerData.medias.addAll(list)
                                fragment.publishAdapter.notifyItemChanged(0)
                            }
                        }
                    } else if (viewModel.isXType(0)) {
                        // Here medias is not cleared, so new items are appended to the ones
                        // already there.
                        viewModel.headerData.medias.addAll(list)
                        val publishAdapter = fragment.publishAdapter
                        if (hasLocationInPic) publishAdapter.notifyItemChanged(0)
                        publishAdapter.addItems(list)
                        // Passes true only at exactly nine counted media.
                        val nowSize = fragment.publishAdapter.countMedia()
                        // 图片数量达到9张时
                        fragment.setAddPicVisible(nowSize == 9)
                        //添加进来之后滚动到底部已便于用户能看到新添加的图片
                        if (oriNumber > 0) {
                            // Posted so the scroll runs on a later main-thread turn, after
                            // addItems.
                            fragment.requireView().findViewById<RecyclerView>(R.id.rvMedias).post {
                                fragment.requireView().findViewById<RecyclerView>(R.id.rvMedias).layoutManager?.scrollToPosition(fragment.publishAdapter.itemCount - 1)
                            }
                        }
                    }else {
                        fragment.publishAdapter.notifyItemChanged(0)
                    }
                }else {
                    viewModel.headerData.type = 8
                }
                fragment.updateNavBarState()
            }catch (e: Exception) {
                Logger.error("error: $e")
            }
    }
}
