/*
 * Turns text edits on the add-manager page into searches. Clearing the box restores the full
 * member list in the adapter, and any non-blank text starts the fragment's search in its lifecycle
 * scope.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.text.Editable
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils
import com.app.base.widget.SimpleTextWatcher
import kotlinx.coroutines.launch

class ManagerSearchWatcher(
    private val fragment: GroupAddManagerFragment
) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        val key = s?.toString()?.trim() ?: ""
        when {
            // The restore runs only when the previous state was not empty. An empty edit while the
            // state is already empty goes to the else branch, which sets the flag back to false
            // and launches nothing.
            key.isEmpty() && !fragment.isEmptySearch -> {
                fragment.setEmptySearch(true)
                ViewUtils.gone(fragment.requireView().findViewById<TextView?>(R.id.tvSearchEmptyTip))
                ViewUtils.visible(fragment.requireView().findViewById<RecyclerView?>(R.id.rvGroupMemberList))
                fragment.getGroupSelectManagerAdapter().replaceAll(fragment.getAllMembers)
                fragment.setSearchResultShown(false)
            }

            else -> {
                fragment.setEmptySearch(false)

                // An edit made while a search is running waits: that search then runs the latest text.
                if (fragment.isSearching()) return

                if (key.isNotEmpty()) {
                    // The search runs in lifecycleScope, so it is cancelled when the fragment's
                    // lifecycle is destroyed.
                    fragment.lifecycleScope.launch {
                        search(fragment, key)
                    }
                }
            }
        }
    }
}

/** Runs the page's search for key. */
internal fun search(fragment: GroupAddManagerFragment, key: String) = fragment.search(key)
