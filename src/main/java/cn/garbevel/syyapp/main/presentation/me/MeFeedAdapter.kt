/*
 * List adapter that starts with the single User.NOT_LOGIN item and can append an EmptyViewData
 * placeholder row.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.content.Context
import com.android.base.recycler.BaseListAdapter
import com.app.base.data.models.EmptyViewData
import com.app.base.data.models.User

// Adapter for the feed list, with empty view support
class MeFeedAdapter(context: Context) : BaseListAdapter(context, listOf<Any>(User.NOT_LOGIN)) {
    fun addEmptyView(data: EmptyViewData) {
        add(data)
    }

    override fun replaceAll(items: List<Any>) {
        // Copies the items into a new mutable list before passing them to the base adapter.
        super.replaceAll(items.toMutableList())
    }
}
