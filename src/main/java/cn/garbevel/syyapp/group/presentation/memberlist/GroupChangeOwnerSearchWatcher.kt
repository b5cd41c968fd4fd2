/*
 * Runs member searches on the owner-transfer screen as the search box changes. A non-empty trimmed
 * key turns multiSelect off and starts fragment.searchMembers in the fragment's lifecycleScope.
 * Clearing the box while multiSelect is off turns it back on, hides the empty tip and refills the
 * adapter with the full member list. Edits made while the fragment reports searching are stored in
 * pendingKey and run by search() once the current job joins, so only the newest waiting key is
 * searched.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.text.Editable
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.widget.SimpleTextWatcher
import kotlinx.coroutines.launch

/**
 * 群主搜索输入监听器
 */
internal class GroupChangeOwnerSearchWatcher(private val fragment: GroupChangeOwnerFragment) : SimpleTextWatcher() {
    private var pendingKey: String? = null

    /**
     * Loops until no usable key is waiting; a pending key that is empty, or left while multiSelect
     * is on again, is dropped.
     */
    private suspend fun search(key: String) {
        var next: String? = key
        while (next != null) {
            pendingKey = null
            fragment.searchMembers(next).join()
            next = pendingKey?.takeIf { it.isNotEmpty() && fragment.multiSelect.not() }
        }
    }
    override fun afterTextChanged(s: Editable?) {
        val key = s?.toString()?.trim() ?: ""
        if (key.isEmpty() && fragment.multiSelect.not()) {
            fragment.multiSelect = true
            fragment.requireView().findViewById<TextView>(R.id.tvSearchEmptyTip).gone()
            fragment.requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList).visible()
            fragment.groupSelectManagerAdapter.replaceAll(fragment.members)
            return
        }
        fragment.multiSelect = false
        // While a search is running, the latest edit waits and is searched once it finishes.
        if (fragment.searching) {
            pendingKey = key
            return
        }
        if (key.isNotEmpty()) fragment.lifecycleScope.launch { search(key) }
    }
}
