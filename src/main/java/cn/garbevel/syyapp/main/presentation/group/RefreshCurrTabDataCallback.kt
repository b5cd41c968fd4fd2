/*
 * Reacts to a label list by selecting the label at a fixed index, reloading that group's feed and
 * tracking the click.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import com.app.base.data.api.StickLabel

class RefreshCurrTabDataCallback(private val owner: GroupBaseFragment, private val index: Int) : (List<StickLabel>) -> Unit {
    override fun invoke(labels: List<StickLabel>) {
        // Does nothing when index is out of range or the name matches the selected label; e.g.
        // index 2 with two labels is skipped.
        if (index < labels.size && (owner.feedAdapter.selectedLabel == null || owner.feedAdapter.selectedLabel!!.name != labels[index].name)) {
            owner.feedAdapter.selectedLabel = labels[index]
            owner.groupTag?.groupId?.apply {
                owner.loadFeedPosts(this, "")
            }
            Statistics.Tracker.trackGroupClick(owner.pageName, owner.groupInfo?.id ?: "", StickLabel(name = labels[index].name))
        }
    }
}
