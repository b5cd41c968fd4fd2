/*
 * Builds the grid of share targets, where each entry is a centered text view created in code, with
 * the item's icon drawn above its name. Tapping an entry passes that ShareItem to
 * onSelectedPlatform. No XML layout is involved; provideLayout returns the finished view instance
 * itself.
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
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.setTopDrawable

internal class ToolsAdapter(
    context: Context,
    list: List<ShareItem>,
    private val onSelectedPlatform: (ShareItem) -> Unit
) : SimpleRecyclerAdapter<ShareItem>(context, list) {

    override fun provideLayout(parent: ViewGroup, viewType: Int): Any {
        return AppCompatTextView(context).apply {
            // The selectableItemBackground theme attribute gives each entry the platform's
            // standard touch feedback.
            setBackgroundResource(Resources.getResourceId(context, android.R.attr.selectableItemBackground))
            gravity = Gravity.CENTER
            compoundDrawablePadding = Sizes.dip(5)
            setPadding(Sizes.dip(5), Sizes.dip(10), Sizes.dip(5), Sizes.dip(10))
        }
    }

    override fun bind(viewHolder: KtViewHolder, item: ShareItem) {
        val v = viewHolder.itemView as TextView
        v.setTopDrawable(item.icon)
        v.text = item.name
        // The listener is set again on every bind, so a recycled view reports the item it
        // currently shows rather than the one it was first bound to.
        v.setOnClickListener { onSelectedPlatform(item) }
    }
}
