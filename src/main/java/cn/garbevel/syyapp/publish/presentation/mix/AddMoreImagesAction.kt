/*
 * Handles the add-more tap by opening the media page in mode 0 with a remaining-count cap, then
 * logs the click.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View

/** 添加更多图片的点击事件。 */
internal class AddMoreImagesAction(private val fragment: MixPublishFragment) :
  Function1<View, Unit> {
  override fun invoke(v: View) {
    val tag = fragment.buildMediaSelectTag(0)
    // With 3 media already in the adapter, the cap passed on is 9 - 3 = 6.
    val max = 9 - fragment.publishAdapter.countMedia()
    fragment.showMediaPage(0, tag, max)
    fragment.dataViewModel.clickStatistics("add_more_images")
  }
}
