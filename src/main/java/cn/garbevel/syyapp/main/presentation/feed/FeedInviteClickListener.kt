/*
 * A click on the invite view calls the binder callback's onGroupHeightChanged with 20; with
 * FeedGroupActionHandler, that becomes showInviteWeb(20, "", "").
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.view.View
import cn.garbevel.syyapp.main.widget.InviteUserView

class FeedInviteClickListener(private val feedPresenter: GroupItemBinder) : InviteUserView.ClickListener {
    /**
     * 邀请
     */
    override fun onClick(view: View) {
        feedPresenter.callback.onGroupHeightChanged(20)
    }
}
