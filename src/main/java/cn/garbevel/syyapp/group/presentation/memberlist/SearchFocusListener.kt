/*
 * Switches the move-member page between browsing and search modes as the search box gains or loses
 * focus, recording the focus state on the fragment first. Gaining focus hides the default label,
 * shows the search icon, sets a hint, hides the navigation action, clears the results, opens the
 * keyboard and disables pull-to-refresh. Losing focus undoes the label, icon, action and refresh
 * changes.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.KeyboardUtils
import app.log.Logger

class SearchFocusListener(
    private val fragment: SelectGroupToMoveMemberFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        Logger.debug(">>>>hasFocus=$hasFocus")
        fragment.setSearchFocused(hasFocus)
        if (hasFocus) {
            ViewUtils.gone(fragment.requireView().findViewById<TextView>(R.id.tvSearchDefault))
            ViewUtils.visible(fragment.requireView().findViewById<ImageView>(R.id.tvSearchIcon))
            fragment.requireView().findViewById<EditText>(R.id.etSearch).hint = "搜索群"
            fragment.requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setActionVisible(false)
            // The list is emptied on focus; the search text watcher fills it once a keyword is
            // entered.
            fragment.adapter.replaceAll(emptyList())
            KeyboardUtils.showSoftInput(fragment.requireView().findViewById<EditText>(R.id.etSearch))
            // If getRefreshView returns null, the refresh toggle is skipped.
            fragment.getRefreshView()?.setRefreshEnabled(false)
        } else {
            fragment.requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setActionVisible(true)
            ViewUtils.visible(fragment.requireView().findViewById<TextView>(R.id.tvSearchDefault))
            ViewUtils.gone(fragment.requireView().findViewById<ImageView>(R.id.tvSearchIcon))
            // Text of only whitespace counts as empty here, so the hint is removed. Losing focus
            // does not restore the list itself.
            if (fragment.requireView().findViewById<EditText>(R.id.etSearch).text.toString().trim().isEmpty()) {
                fragment.requireView().findViewById<EditText>(R.id.etSearch).hint = ""
            }
            fragment.getRefreshView()?.setRefreshEnabled(true)
        }
    }
}
