/*
 * Shows the header's group with its cover, its name and an optional icon, and lets the user tap
 * the group section to pick another group. renderHeader fills and shows that section only when
 * groupInfo is non-null. It always sets the right arrow's visibility from isCanSelectGroup, the
 * same flag that gates the picker in bindActions. onScaleChanged does nothing.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.clearIcon
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setIcon
import com.android.base.utils.android.views.setVisible
import com.android.base.utils.android.views.show
import com.google.android.material.imageview.ShapeableImageView

class PublishGroupCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PublishBaseCard(context, attrs, 0) {
    init {
        inflate(context, R.layout.publish_card_group, this)
    }

    override fun onScaleChanged(scaleLevel: Float) {
    }

    override fun bindActions(data: PublishHeader) {
        findViewById<ConstraintLayout>(R.id.clGroupPart).onClick {
            // The flag is read from the data given to bindActions, so a later renderHeader does
            // not change it. The event is tracked whether or not the picker opens.
            if (data.isCanSelectGroup) {
                publishNavigator.openLptGroup()
            }
            trackEvent("select_group")
        }
    }

    override fun renderHeader(data: PublishHeader) {
        val groupInfo = data.groupInfo
        if (groupInfo != null) {
            ImageLoader2.getInstance().load(
                findViewById<ShapeableImageView>(R.id.ivPublishGroupAvatar), groupInfo.groupCover, displayConfig
            )
            findViewById<TextView>(R.id.tvPublishGroupName).text = groupInfo.name
            // BZGroupType 8 gets the super-group icon. Any other type clears the icon, so
            // re-rendering after a type 8 group drops it.
            if (groupInfo.BZGroupType == 8) {
                findViewById<TextView>(R.id.tvPublishGroupName).run {
                    text = groupInfo.name
                    setIcon(R.drawable.app_base_icon_super_group)
                }
            } else {
                findViewById<TextView>(R.id.tvPublishGroupName).run {
                    text = groupInfo.name
                    clearIcon()
                }
            }
            // When groupInfo is null, the section's visibility is left as it was.
            findViewById<ConstraintLayout>(R.id.clGroupPart).show()
        }
        findViewById<ImageView>(R.id.ivPublishGroupRightArrow).setVisible(data.isCanSelectGroup)
    }
}
