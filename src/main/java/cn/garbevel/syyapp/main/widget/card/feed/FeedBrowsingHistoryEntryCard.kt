/*
 * Renders a feed card showing a title, subtitle and button text from HistoryEntryCardData, and
 * opens browsing history on tap when the data's jump URL asks for it. The layout is inflated once
 * at construction. bindContent then fills and sizes the views for each bound item, and bindClick
 * attaches the tap handler. The injected navigator is read only inside that handler.
 */
package cn.garbevel.syyapp.main.widget.card.feed

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.app.base.card.data.HistoryEntryCardData
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedBrowsingHistoryEntryCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_FeedBrowsingHistoryEntryCard(context, attrs, 0) {

    /**
     * Read only when the card is tapped, so it must be injected before the first click.
     */
    @Inject
    lateinit var mMainNavigator: MainNavigator

    init {
        // Inflates with this view as parent, so the findViewById calls in bindContent resolve
        // against these children.
        ViewGroup.inflate(context, R.layout.main_card_history_entry, this)
    }

    override fun bindContent(data: Any) {
        // Any other data type leaves the views untouched.
        if (data is HistoryEntryCardData) {
            val rootLayout = findViewById<QMUIConstraintLayout>(R.id.rootHistoryEntry)
            val cornerRadius = DimenUtils.dp2px(6)
            rootLayout.setRadius(cornerRadius)
            
            val tvHistoryEntryTitle = findViewById<TextView>(R.id.tvHistoryEntryTitle)
            tvHistoryEntryTitle.text = data.title
            
            val tvHistoryEntrySubTitle = findViewById<TextView>(R.id.tvHistoryEntrySubTitle)
            tvHistoryEntrySubTitle.text = data.subTitle
            
            val tvGoView = findViewById<TextView>(R.id.tvGoView)
            tvGoView.text = data.btnText
            
            // Sets 16dp left and right margins and zero top and bottom margins on every bind.
            ViewUtils.onChangeMargins(this, DimenUtils.dp2px(16), 0, DimenUtils.dp2px(16), 0)
            
            // Compact sizes for the 1.5x display scale
            val scaleLevel = DisplayAdapter.getScaleLevel()
            
            // Only an exact match with 1.5f takes the compact branch; every other scale level
            // keeps the sizes from the layout file.
            when {
                scaleLevel == 1.5f -> {
                    rootLayout.setPadding(
                        DimenUtils.dp2px(15),
                        DimenUtils.dp2px(18),
                        DimenUtils.dp2px(18),
                        DimenUtils.dp2px(10)
                    )
                    // The textSize setter works in scaled pixels (sp), not px.
                    tvGoView.textSize = 12f
                    tvGoView.setPadding(
                        DimenUtils.dp2px(12),
                        DimenUtils.dp2px(8),
                        DimenUtils.dp2px(6),
                        DimenUtils.dp2px(6)
                    )
                    ViewUtils.adjustSize(tvGoView, 25)
                    tvHistoryEntrySubTitle.textSize = 13f
                }
            }
        }
    }

    override fun bindClick(data: Any) {
        if (data is HistoryEntryCardData) {
            ViewUtils.onCardClick(this) {
                val navigator = mMainNavigator
                // An empty jump URL makes the tap do nothing. Otherwise the appPage query
                // parameter wins, and page is used only when appPage is absent or empty. So
                // ?page=viewHistory opens history, while ?appPage=other&page=viewHistory does
                // nothing.
                if (data.jumpUrl.isNotEmpty()) {
                    val uri = Uri.parse(data.jumpUrl)
                    var appPage = uri.getQueryParameter("appPage")
                    if (appPage.isNullOrEmpty()) {
                        appPage = uri.getQueryParameter("page")
                    }
                    if (!appPage.isNullOrEmpty()) {
                        // viewHistory is the only target handled; any other value is ignored.
                        when (appPage) {
                            "viewHistory" -> {
                                navigator.showBrowsingHistory()
                            }
                        }
                    }
                }
            }
        }
    }
}
