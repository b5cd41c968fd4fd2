/*
 * A click tells the binder callback to change the empty state, passing true.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.view.View

class FeedOwnerClickListener(private val feedPresenter: GroupItemBinder) : View.OnClickListener {
    override fun onClick(view: View?) {
        feedPresenter.callback.onEmptyVisibleChanged(true)
    }
}
