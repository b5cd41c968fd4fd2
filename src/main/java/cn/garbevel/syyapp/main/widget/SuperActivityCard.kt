/*
 * Shows a super-group activity as a card with a title, the group name prefixed by the super icon,
 * an action label and the group avatar. bindActivity fills the views from SimpleActivityData. The
 * count argument decides whether overlayView is visible and what a tap does: with more than one
 * activity, both the card and the advertising item call onRefresh; otherwise they call
 * showActivity with this activity.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.setCornerRadius
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.group.GroupTopCallback
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.show
import com.app.base.AppContext
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.utils.SuperIconUtil
import com.blankj.utilcode.util.SpanUtils
import kotlinx.android.synthetic.main.main_group_feed_widget_super_activity_card.view.*
import kotlin.jvm.JvmOverloads

class SuperActivityCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.main_group_feed_widget_super_activity_card, this)
    }

    fun bindActivity(activity: SimpleActivityData, count: Int, callBack: GroupTopCallback?) {
        //活动描述
        tvGroupDes.text = activity.title
        val status = activity.status
        when (status) {
            1 -> {
            }
            2 -> {
            }
        }
        //超级群信息
        activity.superGroupInfo?.let { superGroupInfo ->
            superGroupInfo.name?.let { groupName ->
                tvGroupName.text = SpanUtils().appendImage(
                    SuperIconUtil.getSuperIconResource(),
                    SpanUtils.ALIGN_CENTER
                ).append(" ")
                    .append(groupName).create()
            }
        }
        //是否参加 参加或查看
        if (activity.status == 1) {
            tvAction.text = "参加"
        } else {
            tvAction.text = "查看"
        }
        AppContext.storageManagerProvider.userStorage()
            .getBoolean(activity.activityId, false)
        //群头像
        val image = activity.superGroupInfo?.image
        // A missing superGroupInfo or image gives a null source. An empty image string falls back
        // to the app icon resource, and any other string is loaded as a URL.
        val source: ImageSource? = image?.let {
            if (image.isEmpty()) ImageSource.fromResource(R.drawable.icon_app) else ImageSource.fromUrl(
                image
            )
        }
        // Corners are rounded to 6dp before the image is displayed.
        groupAvatar.setCornerRadius(dp(6).toFloat())
        ImageLoader2.getInstance().display(groupAvatar, source)
        // A count above 1 shows the overlay; 0 or 1 hides it.
        if (count > 1) {
            overlayView.show()
        } else {
            overlayView.hide()
        }
        // Both tap targets share this rule, so a count of 2 refreshes while a count of 1 opens the
        // activity. A null callBack makes the taps do nothing.
        joinCardView.setOnClick {
            if (count > 1) {
                callBack?.onRefresh()
            } else {
                callBack?.showActivity(activity)
            }
        }
        advertisingItem.setOnClick {
            if (count > 1) {
                callBack?.onRefresh()
            } else {
                callBack?.showActivity(activity)
            }
        }
    }
}
