/*
 * Dispatches LiveData updates by id to refresh TagsGroupTagFragment's label list. Ids 0, 1, 2 and
 * 4 call resetAndReload when the update applies: a value of 1, a matching group id, a non-empty
 * label in the same group, or any non-empty label. Id 3 instead patches the matching StickLabel in
 * place and redraws only that row.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.lifecycle.Observer
import com.app.base.data.api.StickLabel
import com.app.base.data.models.GroupTag

// `id` selects which LiveData this shared observer handles.
class TagsGroupTagLabelObserver<T>(
    private val id: Int,
    private val fragment: TagsGroupTagFragment,
) : Observer<T> {

    override fun onChanged(o: T) {
        when (id) {
            0 -> {
                // Any number other than 1 is ignored; a Double of 1.9 truncates to 1 and also
                // reloads.
                if ((o as Number).toInt() == 1) {
                    TagsGroupTagFragment.resetAndReload(fragment)
                }
            }
            1 -> {
                val it = o as String
                val groupTag: GroupTag? = TagsGroupTagFragment.getGroupTagFrom(fragment)
                // A null GroupTag makes the left side null, so a non-null string never matches and
                // nothing reloads.
                if ((groupTag?.groupId) == it) {
                    TagsGroupTagFragment.resetAndReload(fragment)
                }
            }
            2 -> {
                val label = o as StickLabel
                if (label.ID.isNotEmpty()) {
                    val groupID = label.groupID
                    val groupTag: GroupTag? = TagsGroupTagFragment.getGroupTagFrom(fragment)
                    if (groupID == (groupTag?.groupId)) {
                        TagsGroupTagFragment.resetAndReload(fragment)
                    }
                }
            }
            3 -> {
                val label = o as StickLabel
                if (label.ID.isNotEmpty()) {
                    val groupID = label.groupID
                    val groupTag: GroupTag? = TagsGroupTagFragment.getGroupTagFrom(fragment)
                    if (groupID == (groupTag?.groupId)) {
                        // Copies only StickLabel rows; the new list holds the same objects, so
                        // changing match edits the adapter's items.
                        val labels = TagsGroupTagFragment.getAdapterOf(fragment)
                            .list.filterIsInstance<StickLabel>()
                            .toMutableList()
                        val match = labels
                            .firstOrNull { it.ID == label.ID }
                        // role, name and locked are the only fields copied; an ID absent from the
                        // list changes nothing.
                        if (match != null) {
                            match.role = label.role
                            match.name = label.name
                            match.locked = label.locked
                            TagsGroupTagFragment.getAdapterOf(fragment).notifyElementChanged(match)
                        }
                    }
                }
            }
            4 -> {
                if ((o as StickLabel).ID.isNotEmpty()) {
                    TagsGroupTagFragment.resetAndReload(fragment)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
