/*
 * Renders the activity chip of the publish header and makes the whole card a tap target for
 * changing the activity. With a non-empty activity title, it hides ivActivity and shows the arrow
 * and the shortened title, plus the type icon when activityType is 1. With an empty title, it
 * shows ivActivity and clears the title. The arrow is then hidden again when changes are not
 * allowed, and a tap opens the group selection dialog with the current group and activity id. The
 * method runs from PublishBaseCard.bind, whose try/catch logs any failure here.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setClickListener
import com.android.base.utils.android.views.show
import com.android.sdk.mediaselector.common.JavaDoubleClickUtils
import com.app.base.data.models.GroupTag
import kotlin.jvm.JvmOverloads

/**
 * 展示活动信息
 */
class PublishActivityTagCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PublishBaseCard(context, attrs) {

    init {
        inflate(getContext(), R.layout.publish_card_activity_tag, this)
    }

    override fun renderHeader(data: PublishHeader) {
        if (data.activityTitle.isNotEmpty()) {
            findViewById<ImageView>(R.id.ivActivity).hide()
            findViewById<AppCompatImageView>(R.id.ivActArrowRight).show()

            // Titles longer than six characters keep their first six plus an ellipsis: a
            // nine-character title becomes its first six characters followed by "...", while a
            // six-character title is shown unchanged.
            val activityTitle = if (data.activityTitle.length > 6) {
                "${data.activityTitle.substring(0, 6)}..."
            } else {
                data.activityTitle
            }

            val ivTypeView = findViewById<ImageView>(R.id.ivTypeView)
            // Type 1 shows the icon with 4dp left padding and pulls the title in to 3dp; other
            // types hide the icon and give the title 4dp.
            if (data.activityType == 1) {
                ivTypeView.show()
                ivTypeView.setPadding(dp(4), 0, 0, 0)
                findViewById<TextView>(R.id.tvActivityTitle).setPadding(dp(3), 0, 0, 0)
            } else {
                ivTypeView.hide()
                ivTypeView.setPadding(0, 0, 0, 0)
                findViewById<TextView>(R.id.tvActivityTitle).setPadding(dp(4), 0, 0, 0)
            }

            findViewById<TextView>(R.id.tvActivityTitle).apply {
                text = activityTitle
            }
        } else {
            findViewById<ImageView>(R.id.ivActivity).show()
            findViewById<AppCompatImageView>(R.id.ivActArrowRight).hide()
            findViewById<ImageView>(R.id.ivTypeView).hide()
            findViewById<TextView>(R.id.tvActivityTitle).apply {
                text = ""
                setPadding(dp(6), 0, 0, 0)
            }
            findViewById<ImageView>(R.id.ivTypeView).setPadding(0, 0, 0, 0)
        }

        // 是否允许切换活动
        if (!data.canChangeActivity) {
            // This runs after both branches, so it overrides the arrow shown above.
            findViewById<AppCompatImageView>(R.id.ivActArrowRight).hide()
        }
        // The listener is set on the whole card and replaced on each render, so it always sees the
        // latest data; without groupInfo a tap does nothing.
        setClickListener {
            if (JavaDoubleClickUtils.isDoubleClickCheck()) {
                return@setClickListener
            }
            if (data.canChangeActivity) {
                data.groupInfo?.let {
                    publishNavigator.openSelectGroupDialog(
                        GroupTag(it.id, name = it.name),
                        data.activityId
                    )
                }
            }
        }

        // 圈子类型为8且未关联活动时隐藏
        if (data.groupInfo?.BZGroupType == 8 && data.activityId.isEmpty()) {
            // Hides the whole card, not just the chip.
            hide()
        }
    }


}
