/*
 * Shows the header's description in a tappable card and opens a text editor from it. renderHeader
 * fills the content view and queues a ContentExpandUpdater on it. bindActions makes the content
 * view and tvContentAll open the same editor, but only the content view also tracks an
 * "input_text" event.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader
import com.android.base.utils.android.views.onClick

class PublishContentInputCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PublishBaseCard(context, attrs, 0) {
    init {
        inflate(context, R.layout.publish_card_content_input, this)
    }

    override fun onScaleChanged(scaleLevel: Float) {
        val params =
            findViewById<TextView>(R.id.tvPublishContent).layoutParams as ConstraintLayout.LayoutParams
        // Always sets a 10dp top margin. scaleLevel is not read, so every scale gets the same
        // margin.
        params.topMargin = DimenUtils.dpToPx(10)
    }

    override fun bindActions(data: PublishHeader) {
        findViewById<TextView>(R.id.tvPublishContent).onClick {
            trackEvent("input_text")
            openEditor(data)
        }
        findViewById<TextView>(R.id.tvContentAll).onClick {
            openEditor(data)
        }
    }

    override fun renderHeader(data: PublishHeader) {
        findViewById<TextView>(R.id.tvPublishContent).text =
            if (TextUtils.isEmpty(data.showText)) data.text else data.showText
        // post runs the updater later on the UI thread, after this method returns, so it sees the
        // text set just above.
        findViewById<TextView>(R.id.tvPublishContent).post(ContentExpandUpdater(this))
    }

    /**
     * Notifies the listener first, then hands the editor the stored text (not showText) and
     * groupInfo, along with fixed numeric and string arguments.
     */
    private fun openEditor(data: PublishHeader) {
        listener?.onShow()
        publishNavigator.openTextEditing(
            500,
            Int.MAX_VALUE,
            450,
            "请输入作品描述",
            "作品描述",
            data.text,
            data.groupInfo,
            0
        )
    }
}
