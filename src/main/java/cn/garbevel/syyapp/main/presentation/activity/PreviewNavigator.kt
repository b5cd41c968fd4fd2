/*
 * Opens the player route for one video from a preview's media list. The route gets the video's
 * URLs, a download flag, statistics data, and the author's display name, avatar and id. The entry
 * at index supplies the video URL, first frame and media id, and the preview data supplies
 * everything else. Missing user fields are sent as empty strings.
 */
package cn.garbevel.syyapp.main.presentation.activity

import app.common.CommonHelpers
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.api.JsPreviewData
import com.app.base.data.api.MixMedia
import com.app.base.player.statistics.VideoStatisticsBean

internal class PreviewNavigator(
    val feedInfo: JsPreviewData,
    val index: Int
) : (List<MixMedia>) -> Unit {
    /**
     * index must lie within imageAndVideoList. The statistics take the id of the entry that plays.
     */
    override fun invoke(imageAndVideoList: List<MixMedia>) {
        // A missing group or downloadState counts as 0, so downloads are allowed. A non-author on
        // a group with downloadState 1 gets false. A post without an activity sends an empty
        // activity id in the statistics.
        AppContext.appLocator.appRouter
            .build("/app_player/player")
            .withString(
                "video_url",
                imageAndVideoList[index].videoURL
            )
            .withString(
                "thumb_url",
                imageAndVideoList[index].firstFrame
            )
            // The author may always download; others only when the group allows it
            .withBoolean(
                "needDownlaod",
                CommonHelpers.currentUserId() == feedInfo.userId || (feedInfo.group?.downloadState
                    ?: 0) == 0
            )
            .withParcelable(
                "statistics_data",
                VideoStatisticsBean(
                    feedInfo.postId,
                    feedInfo.groupId,
                    imageAndVideoList[index].id,
                    "video",
                    feedInfo.status,
                    feedInfo.activity?.activityId ?: "",
                    "${feedInfo.albumId}",
                    ""
                )
            )
            .withString(
                "nick",
                DataContext.getInstance()
                    .getRemarkName(feedInfo.User?.userId ?: "", feedInfo.User?.name ?: "")
            )
            .withString(
                "avatar_url",
                feedInfo.User?.image ?: ""
            )
            .withString(
                "user_id",
                feedInfo.User?.userId ?: ""
            )
            .navigation()
    }
}
