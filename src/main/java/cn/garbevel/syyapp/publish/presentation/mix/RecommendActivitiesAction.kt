/*
 * Shows or hides the activity card from a recommendation result, but only when a positive activity
 * id was supplied.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishActivityTagCard

import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.FeedHasMoreResponse

/** 获取推荐活动回调：根据 actiID 和活动列表显示/隐藏活动卡片。 */
internal class RecommendActivitiesAction(private val fragment: MixPublishFragment) :
  Function2<FeedHasMoreResponse, Long, Unit> {
  override fun invoke(data: FeedHasMoreResponse, actiID: Long) {
    // With an actiID of 0 or below, the card keeps whatever visibility it already had.
    if (actiID <= 0L) return
    val feedList = data.feedList
    // A null or empty feed list hides the card, while any entries show it; for example, actiID 5
    // with 2 feeds shows it.
    if (feedList == null || feedList.isEmpty()) {
      val activityCard: PublishActivityTagCard =
        fragment.requireView().findViewById(R.id.activityCard)
      ViewUtils.hide(activityCard)
    } else {
      val activityCard: PublishActivityTagCard =
        fragment.requireView().findViewById(R.id.activityCard)
      ViewUtils.show(activityCard)
    }
  }
}
