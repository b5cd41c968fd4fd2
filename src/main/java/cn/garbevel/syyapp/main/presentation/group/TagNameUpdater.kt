/*
 * Renames the adapter's selected stick label. It finds the label with the same ID in the given
 * list, then renames it, stores it back as the selection and updates its tab text.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.api.StickLabel

/**
 * 更新标签名
 */
internal class TagNameUpdater(private val fragment: GroupBaseFragment, private val newName: String?) : (Any?) -> Unit {
    override fun invoke(labels: Any?) {
        val feedTags = labels as List<StickLabel>
        fragment.feedAdapter.stickLabel?.let { stickLabel ->
            for (label in feedTags) {
                if (label.ID == stickLabel.ID) {
                    // A null newName becomes an empty string.
                    label.name = newName ?: ""
                    fragment.feedAdapter.stickLabel = label
                    fragment.tagTabBinder.updateTabText(label)
                    break
                }
            }
        }
    }
}
