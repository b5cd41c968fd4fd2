package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.utils.android.views.ViewUtils
import com.app.base.card.BaseCard

/**
 * Card whose binding runs in steps: bind goes through BaseCard.bindData (the cards that bind there),
 * whose onBind hands the data to bindContent (views, through bindViews) and then to bindClick
 * (listeners, through bindClickListeners). Subclasses override the step they need.
 */
open class BindingCardImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCard(context, attrs, defStyleAttr) {

    override fun onBind(data: Any) {
        bindContent(data)
        bindClick(data)
    }

    open fun bind(data: Any) {
        bindData(data)
    }

    open fun bindContent(data: Any) {
        bindViews(data)
    }

    open fun bindClick(data: Any) {
        bindClickListeners(data)
    }

    protected open fun bindViews(data: Any) {
    }

    protected open fun bindClickListeners(data: Any) {
    }

    fun updatePageName(pageName: String) {
        this.pageName = pageName
    }

    /**
     * Vertical and horizontal margins in dp.
     */
    fun applyMargins(vertical: Int, horizontal: Int) {
        ViewUtils.onChangeMargins(
            this, DimenUtils.dp2px(horizontal), DimenUtils.dp2px(vertical),
            DimenUtils.dp2px(horizontal), DimenUtils.dp2px(vertical)
        )
    }
}
