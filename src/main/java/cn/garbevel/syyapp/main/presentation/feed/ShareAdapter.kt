/*
 * Adapter for the share dialog's platform list. Each row is a TextView built in code rather than
 * inflated from a layout. provideLayout sets up a centred, padded view with a selectable
 * background. bind puts the item's icon above its name and sends clicks to the onSelectedPlatform
 * lambda given at construction.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.widget.dialog.ShareItem
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.utils.android.views.dip
import com.android.base.utils.android.views.getResourceId
import com.android.base.utils.android.views.setTopDrawable

/**
 * DESC ： 分享对话框 工具Adapter
 */

internal class ShareAdapter(context: Context, list: List<ShareItem>, private val onSelectedPlatform:(item:ShareItem)->Unit) :
    SimpleRecyclerAdapter<ShareItem>(context, list) {

    override fun provideLayout(parent: ViewGroup, viewType: Int): AppCompatTextView {
        val view = AppCompatTextView(context)
        view.run {
            // getResourceId resolves the theme attribute, so the touch-feedback background follows
            // the current theme.
            setBackgroundResource(context.getResourceId(android.R.attr.selectableItemBackground))
            gravity = Gravity.CENTER
            compoundDrawablePadding = dip(5)
            setPadding(dip(5), dip(10), dip(5), dip(10))
        }
        return view
    }

    override fun bind(viewHolder: KtViewHolder, item: ShareItem) {
        val createView = viewHolder.itemView
        // The cast holds while item views come from provideLayout, which returns an
        // AppCompatTextView.
        val textView = createView as TextView

        textView.run {
            setTopDrawable(item.icon)
            text = item.name
            // The listener is replaced on each bind, so a recycled row reports the item it
            // currently shows.
            setOnClickListener {
                onSelectedPlatform(item)
            }
        }
    }
}
