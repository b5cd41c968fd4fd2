/*
 * Renders one app entry tile: the item's name picks an icon and a label, and only "activity" and
 * "homework_review" are drawn, while any other name leaves the tile untouched. setAlternate must
 * be called before binding, since onBind reads the flag to choose the start margin. The tile is
 * half the screen width minus the side margins and the gap, and a custom display scale enlarges
 * the icon, the red point and the text.
 */
package cn.garbevel.syyapp.main.presentation.group.card

import android.content.Context
import android.util.AttributeSet
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.GroupAppEntryItemData
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.applyTextStyle
import com.android.base.utils.android.views.setMarginStart
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.setVisible
import com.app.base.card.BaseCard
import com.welsania.base.utils.ScreenUtils
import kotlinx.android.synthetic.main.main_group_app_entry_item_card.view.*

class GroupAppEntryItemCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseCard(context, attrs, 0) {

    init {
        inflate(context, R.layout.main_group_app_entry_item_card, this)
    }

    private var alternate: Boolean = false

    override fun onBind(data: Any) {
        super.onBind(data)

        if (data is GroupAppEntryItemData) {
            // Unknown names fall to the else pair, whose blank label makes the check below skip
            // all view setup.
            val (icon, name) = when (data.name) {
                "activity" -> {
                    Pair(
                        R.drawable.main_icon_group_app_entry_activity,
                        "群活动"
                    )
                }
                "homework_review" -> {
                    Pair(
                        R.drawable.main_icon_group_app_entry_homework,
                        "作业点评"
                    )
                }
                else -> Pair(0, "")
            }

            if (name.isNotEmpty()) {
                tag = name

                // Alternate tiles get a 5dp start margin; the others are reset to 0, so a reused
                // view does not keep an old margin.
                if (alternate) {
                    setMarginStart(5.dp)
                } else {
                    setMarginStart(0)
                }

                // 宽度 = (屏幕宽度 - 两侧边距16*2 - 间距10) / 2
                containerMainGroupApp.run {
                    setRadius(8.dp)
                    // For a screen 360dp wide: (360 - 32 - 10) / 2 = 159dp wide, always 56dp tall.
                    setSize(
                        (ScreenUtils.getScreenWidth() - 16.dp * 2 - 10.dp) / 2, 56.dp
                    )
                }

                ivEntryIcon.setImageResource(icon)
                ivEntryName.applyTextStyle()
                ivEntryName.text = name
                viewRedPoint.setVisible(data.isShowRed)

                if (DisplayAdapter.isCustomScale()) {
                    ivEntryIcon.setSize(28.dp, 28.dp)
                    viewRedPoint.setSize(10.dp, 10.dp)
                    ivEntryName.setMarginStart(6.dp)
                    ivEntryName.textSize = 14f
                }
            }
        }
    }

    fun setAlternate(value: Boolean) {
        alternate = value
    }

}
