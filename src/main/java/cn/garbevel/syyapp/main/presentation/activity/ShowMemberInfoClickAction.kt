package cn.garbevel.syyapp.main.presentation.activity

import android.view.View
import com.app.base.data.models.SimpleActivityData

/**
 * Click handler that ignores the clicked view and passes its bound item to the adapter's
 * onItemClickListener.
 */
class ShowMemberInfoClickAction(private val adapter: ActivityListAdapter, private val item: SimpleActivityData) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClickListener.onItemClick(item)
    }
}
