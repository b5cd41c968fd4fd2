/*
 * Handles a click on a template video item by passing the cover image view and the adapter's items
 * to onItemClick. For a post with templateType 1 on a non-empty page, it also records a
 * TrackHelper template click event. The MethodInfo enter and end calls bracket all of this work.
 */
package cn.garbevel.syyapp.main.common

import android.view.View
import android.widget.ImageView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.track.TrackHelper
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import com.app.base.data.api.MixMedia
import com.android.base.adapter.holder.ItemViewHolder
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.MethodInfo

@Instrumented
class TemplateVideoClickListener(
    private val adapter: TemplateVideoAdapter,
    private val position: Int,
    private val holder: ItemViewHolder,
    private val media: MixMedia
) : View.OnClickListener {

    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, TemplateVideoAdapter::class.java)
        val v1 = holder.itemView.findViewById<ImageView>(R.id.ivVideoCoverRect)
        adapter.onItemClick(position, v1, adapter.items)
        // Without a post, or with any other templateType, nothing is tracked.
        adapter.post?.takeIf { it.templateType == 1 }?.run {
            if (!adapter.page.isNullOrEmpty()) {
                TrackHelper.trackTemplateClick(
                    adapter.page,
                    medias[0].id,
                    media.id,
                    media.type,
                    topicId,
                    postId,
                    activityId.let {
                        // tempActivityId stays an empty string unless ifNotNull invokes the block,
                        // which assigns the block's receiver.
                        var tempActivityId = ""
                        Preconditions.ifNotNull(it) { tempActivityId = this }
                        tempActivityId
                    }
                )
            }
        }
        MethodInfo.onClickEventEnd()
    }
}
