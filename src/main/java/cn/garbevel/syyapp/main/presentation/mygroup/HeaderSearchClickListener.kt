/*
 * Opens the group search through the binder's navigator, using SEARCH and a fixed title.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.view.View

internal class HeaderSearchClickListener(
    private val _binder: GroupMgrHeaderBinder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        _binder.mainNavigator.showGroupSearch(SearchType.SEARCH, "我的公社群")
    }
}
