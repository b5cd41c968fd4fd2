package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.SimpleActivityData

/**
 * Runnable that notifies the adapter of data set changes.
 */
internal class NotifyAdapterRunnable(
    private val callback: NewGroupCallback,
    groupActivityData: SimpleActivityData
) : Runnable {
    override fun run() {
        // Rebinds every feed item, not only the changed ones.
        callback.fragment.feedAdapter.notifyDataSetChanged()
    }
}
