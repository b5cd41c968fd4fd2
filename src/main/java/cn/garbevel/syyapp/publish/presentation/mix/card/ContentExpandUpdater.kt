/*
 * Runnable that, once the content TextView has been laid out, shows the tvContentAll view only
 * when the ninth line of the content is ellipsized, and hides it otherwise.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import android.widget.TextView

import cn.garbevel.syyapp.publish.R

import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible

internal class ContentExpandUpdater(private val card: PublishContentInputCard) : Runnable {

    override fun run() {
        val contentView = card.findViewById<TextView>(R.id.tvPublishContent)
        val layout = contentView.layout
        // Android leaves the layout null until the view has been laid out, so nothing changes then
        // and tvContentAll keeps its current visibility.
        if (layout != null) {
            val totalLinesCount: Int = layout.lineCount
            if (totalLinesCount >= 9) {
                // Index 8 is the ninth line. For example, with nine lines and five characters cut
                // from the last one, tvContentAll is shown.
                val ellipsisCount: Int = layout.getEllipsisCount(8)
                if (ellipsisCount > 0) {
                    card.findViewById<TextView>(R.id.tvContentAll).visible()
                } else {
                    card.findViewById<TextView>(R.id.tvContentAll).gone()
                }
            } else {
                card.findViewById<TextView>(R.id.tvContentAll).gone()
            }
        }
    }

}
