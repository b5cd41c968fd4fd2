/*
 * Dispatches LiveData updates by id to keep TagsManageFragment's pinned and full tag adapters in
 * step with label changes. Id 0 hides the loading dialog and clears the changes flag. Id 1 inserts
 * a new label, 2 removes a label from both adapters, and 3 patches a label's fields in whichever
 * adapter holds it.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.lifecycle.Observer
import com.app.base.data.api.StickLabel

// `id` selects which LiveData this shared observer handles.
internal class TagsManageLabelObserver<T>(
    private val id: Int,
    private val fragment: TagsManageFragment,
) : Observer<T> {

    override fun onChanged(o: T) {
        when (id) {
            0 -> {
                val it = o as String
                fragment.dismissLoadingDialog()
                TagsManageFragment.setHasChanges(fragment, false)
            }
            1 -> {
                val label = o as StickLabel
                if (label.ID.isNotEmpty()) {
                    // Inserted at position 1, so whatever sits at index 0 stays first.
                    TagsManageFragment.getTagAdapterOf(fragment).addAt(1, label)
                }
            }
            2 -> {
                val label = o as StickLabel
                // The pinned adapter may be null, in which case only the full list is pruned.
                TagsManageFragment.getTagsTopAdapter(fragment)?.removeIf(LabelRemovalPredicate(label))
                TagsManageFragment.getTagAdapterOf(fragment).run { removeItems(getList().filter(TagLabelRemovalPredicate(label))) }
            }
            3 -> {
                val label = o as StickLabel
                if (label.ID.isNotEmpty()) {
                    // Look in the pinned tags first, then fall back to the full tag list
                    val tagsTopAdapter = TagsManageFragment.getTagsTopAdapter(fragment)
                    // This lookup casts each pinned element to StickLabel, while the full-list
                    // lookup below checks the type first.
                    val topLabel = tagsTopAdapter?.list?.firstOrNull {
                        (it as StickLabel).ID == label.ID
                    } as StickLabel?
                    if (topLabel == null) {
                        val match = TagsManageFragment.getTagAdapterOf(fragment).list.firstOrNull {
                            it is StickLabel && it.ID == label.ID
                        }
                        if (match is StickLabel) {
                            match.role = label.role
                            match.name = label.name
                            match.locked = label.locked
                            TagsManageFragment.getTagAdapterOf(fragment).notifyElementChanged(match)
                        }
                        // A label found in neither adapter changes nothing; the pinned copy is
                        // never touched on this path.
                        return
                    }
                    topLabel.role = label.role
                    topLabel.name = label.name
                    topLabel.locked = label.locked
                    TagsManageFragment.getTagsTopAdapter(fragment)?.notifyElementChanged(topLabel)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
