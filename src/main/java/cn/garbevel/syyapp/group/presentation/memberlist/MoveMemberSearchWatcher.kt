/*
 * Cleans up the group search box on the move-member page and drives the result list from it. Text
 * made only of spaces is cleared, and text with inner spaces is rewritten without them. Each
 * setText fires this watcher again, so the final pass sees clean text and stores it as the
 * keyword. If the keyword is empty, that pass empties the adapter and hides the clear icon and the
 * empty tip; otherwise it calls searchGroupsOf and shows the clear icon.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils
import com.app.base.widget.SimpleTextWatcher
import java.util.Locale
import app.log.Logger

class MoveMemberSearchWatcher(
    private val fragment: SelectGroupToMoveMemberFragment
) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        val oldLength = s.toString().length
        val trim = s.toString().trim()
        // For example, three pasted spaces give a length of 3 and a trimmed length of 0, so the
        // box is emptied. A truly empty box has oldLength 0 and goes to the else branch.
        if (trim.length == 0 && oldLength > trim.length) {
            Logger.info(">>>>粘贴了$oldLength 个空格")
            val editText = fragment.requireView().findViewById<EditText>(R.id.etSearch)
            editText.setText("")
        } else {
            // Lowercasing uses a fixed locale, so the keyword does not depend on the device
            // locale.
            fragment.searchKeyword = s.toString().trim().lowercase(Locale.CHINA)
            Logger.debug(">>>>key=${fragment.searchKeyword}")
            val replace = fragment.searchKeyword.replace(" ", "")
            // For example, for "ab c" the keyword is first stored as "ab c". Removing spaces gives
            // "abc", which differs, so the box is set to "abc" with the cursor at its end. The
            // second pass then stores "abc" and searches with it.
            if (!TextUtils.equals(replace, fragment.searchKeyword)) {
                Logger.info(">>>>粘贴的文本中包含空格，去掉空格后setText")
                val editText = fragment.requireView().findViewById<EditText>(R.id.etSearch)
                editText.setText(replace)
                fragment.requireView().findViewById<EditText>(R.id.etSearch).setSelection(replace.length)
            } else {
                fragment.searchKeyword = replace
                fragment.setListShowingAll(fragment.searchKeyword.isEmpty())

                // An empty keyword empties the adapter instead of listing results.
                if (fragment.isListShowingAll) {
                    fragment.adapter.replaceAll(emptyList())
                    val tvSearchDel = fragment.requireView().findViewById<ImageView>(R.id.tvSearchDel)
                    if (tvSearchDel.visibility == View.VISIBLE) {
                        ViewUtils.gone(tvSearchDel)
                    }
                    ViewUtils.gone(fragment.requireView().findViewById<TextView?>(R.id.tvGroupEmptyTip))
                } else {
                    fragment.searchGroupsOf(fragment.searchKeyword)
                    val tvSearchDel = fragment.requireView().findViewById<ImageView>(R.id.tvSearchDel)
                    if (tvSearchDel.visibility == View.GONE) {
                        ViewUtils.visible(tvSearchDel)
                    }
                }
            }
        }
    }
}
