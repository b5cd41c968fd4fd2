/*
 * Routes a tapped publish option by its numeric type. Media types open the media page with a tag
 * built for that type, while types 1 and 9 go to the navigator. Any type other than 0, 1, 6, 7 or
 * 9 does nothing.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import cn.garbevel.library.net_lib.utils.etag.getUnfinishedTaskId
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

import com.android.sdk.mediaselector.common.BaseTipsManager

/** 发布选项点击回调：根据 type 执行不同的媒体选择逻辑。 */
internal class PublishOptionSelectionHandler(private val fragment: MixPublishFragment) :
  Function1<PublishOption, Unit> {
  override fun invoke(opt: PublishOption) {
    when (opt.type) {
      0 -> {
        val tag = fragment.buildMediaSelectTag(0)
        fragment.dataViewModel.clickStatistics("add_image")
        fragment.showMediaPage(0, tag)
      }
      1 -> {
        fragment.dataViewModel.clickStatistics("add_album")
        fragment.publishNavigator.openAlbumList()
      }
      6 -> {
        val tag = fragment.buildMediaSelectTag(1)
        fragment.dataViewModel.clickStatistics("add_video")
        fragment.showMediaPage(6, tag)
      }
      7 -> {
        // Type 7 shows a tip and stops whenever the unfinished task id is non-empty.
        if (DimenUtils.getUnfinishedTaskId().length > 0) {
          BaseTipsManager.showTips("您有正在制作中的作品，请等待完成后再试")
        } else {
          // With no template, the tap ends before any statistic is logged or the media type is
          // changed.
          val template = fragment.dataViewModel.template ?: return
          val tag = fragment.buildMediaSelectTag(2)
          val vm = fragment.dataViewModel
          vm.clickStatistics("add_tpl_video")
          // The media type is set to 7 before the page opens, and the template is passed by name.
          vm.setMediaType(7)
          fragment.showMediaPage(7, tag, template = template)
        }
      }
      9 -> {
        // Type 9 logs nothing and does nothing when the view model's tag is null.
        val tag = fragment.dataViewModel.tag
        tag?.let { fragment.publishNavigator.openArticleMain(it) }
      }
    }
  }
}
