/*
 * Shows the activity row of a publish header: its title, type badge, selected or unselected style,
 * and a horizontal list of recommended activities. renderHeader hides the whole card for a
 * BZGroupType 8 group without activityId; otherwise it shows the card and runs updateActivity.
 * updateActivity sets the row's visibility, applies the placeholder or chosen-title state through
 * updateActivityStyle, installs the title click and builds the recommendation list.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setDrawableEnd
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.setVisible
import com.android.base.utils.android.views.show
import com.app.base.data.models.GroupTag
import com.blankj.utilcode.util.ColorUtils

class PublishTagCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PublishBaseCard(context, attrs, 0) {
    init {
        inflate(context, R.layout.publish_card_tag, this)
    }

    private fun updateActivity(header: PublishHeader) {
        // Type 0 not coming from a tag never shows the activity row
        val showActivity = when {
            header.type == 0 && !header.isFromTag -> false
            header.activityTitle.isNotEmpty() -> true
            else -> {
                header.tagItems?.isEmpty() != true
            }
        }
        findViewById<LinearLayout>(R.id.llActivity).setVisible(showActivity)
        findViewById<TextView>(R.id.tvActivityTitle).text = header.activityTitle
        // Placeholder state applies when a group id exists but no title does. If both are empty,
        // neither block runs, and the text size, badge and style stay as the previous render left
        // them.
        if (header.groupInfo?.id?.isNotEmpty() == true && header.activityTitle.isEmpty()) {
            findViewById<TextView>(R.id.tvActivityTitle).text = "请选择活动"
            findViewById<TextView>(R.id.tvActivityTitle).textSize = 16f
            findViewById<ImageView>(R.id.ivTypeView).hide()
            updateActivityStyle(false)
        }
        // The badge shows only for activityType 1. Text size drops to 14 and the selected style
        // applies.
        if (header.activityTitle.isNotEmpty()) {
            if (header.activityType == 1) {
                findViewById<ImageView>(R.id.ivTypeView).show()
            } else {
                findViewById<ImageView>(R.id.ivTypeView).hide()
            }
            findViewById<TextView>(R.id.tvActivityTitle).text = header.activityTitle
            findViewById<TextView>(R.id.tvActivityTitle).textSize = 14f
            updateActivityStyle(true)
        }
        // The header is captured per render, and each render replaces the listener. The dialog
        // opens only when canChangeActivity is set and groupInfo is non-null, and it receives the
        // current activityId.
        findViewById<TextView>(R.id.tvActivityTitle).onClick {
            if (header.canChangeActivity) {
                header.groupInfo?.let { group ->
                    publishNavigator.openSelectGroupDialog(
                        GroupTag(
                            groupId = group.id,
                            name = group.name
                        ), header.activityId
                    )
                }
            }
        }
        // The list is hidden first, so it shows only when canChangeActivity is set, tagItems is
        // non-empty and no title is chosen. Each such render builds a new layout manager and
        // adapter.
        findViewById<RecyclerView>(R.id.rvRecommendList).hide()
        if (header.canChangeActivity) {
            if (header.tagItems?.isNotEmpty() == true && header.activityTitle.isEmpty()) {
                findViewById<RecyclerView>(R.id.rvRecommendList).show()
                findViewById<RecyclerView>(R.id.rvRecommendList).run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = RecommendActivityAdapter(context,
                        header.tagItems ?: ArrayList()) {
                        listener?.onActivitySelected(it)
                    }
                }
            }
            findViewById<TextView>(R.id.tvActivityTitle).setPadding(0, 0, 0, 0)
        } else {
            // This must follow the updateActivityStyle calls above, because it removes the arrow
            // drawable they set and then adds 3dp end padding.
            findViewById<TextView>(R.id.tvActivityTitle).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            findViewById<TextView>(R.id.tvActivityTitle).setPadding(
                0, 0, DimenUtils.dpToPx(3), 0
            )
        }
    }

    /**
     * With true, this applies the publish_bg_fff9f2_14 background, the app_main_b3 text colour,
     * the orange arrow and an 8dp first margin on ivActivity. With false, it applies a transparent
     * background, font_f0, the black arrow and a zero margin.
     */
    private fun updateActivityStyle(activity: Boolean) {
        findViewById<LinearLayout>(R.id.clActivity).background =
            if (activity) resources.getDrawable(R.drawable.publish_bg_fff9f2_14) else resources.getDrawable(
                R.color.transparent
            )
        findViewById<TextView>(R.id.tvActivityTitle).setTextColor(
            if (activity) ColorUtils.getColor(com.app.base.R.color.app_main_b3) else ColorUtils.getColor(
                com.app.base.R.color.font_f0
            )
        )
        findViewById<TextView>(R.id.tvActivityTitle).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            if (activity) resources.getDrawable(
                R.drawable.main_orange_arrow_item
            ) else resources.getDrawable(R.drawable.main_black_arrow_item), null
        )
        findViewById<ImageView>(R.id.ivActivity).setMargins(
            if (activity) DimenUtils.dpToPx(8) else 0, 0, 0, 0
        )
    }

    override fun renderHeader(data: PublishHeader) {
        // For BZGroupType 8 with an empty activityId, only the card is hidden; updateActivity is
        // skipped.
        if (data.groupInfo?.BZGroupType == 8) {
            if (data.activityId.isEmpty()) {
                this.hide()
            } else {
                this.show()
                updateActivity(data)
            }
        } else {
            this.show()
            updateActivity(data)
        }
    }
}
