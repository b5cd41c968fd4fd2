/*
 * Implements the header card callbacks for MixPublishFragment, passing each card event to the
 * fragment, its view model, its navigator or ScriptTemplateDialog. onDeleteMedia repeats the view
 * reset that MediaActionHandler does after the last media is removed.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.presentation.mix.card.PublishMediaCardCallback

import com.android.base.utils.android.views.show
import com.app.base.data.models.GroupTag
import com.app.base.data.models.SimpleActivityData

internal class MixCardActions(private val fragment: MixPublishFragment) : PublishMediaCardCallback {

    override fun onShow() {
        // This acts only while the loading overlay is shown: link parsing stops, and the cleared
        // flag takes effect on the header's next bind.
        if (fragment.headerBinder.isShowLoading()) {
            fragment.dataViewModel.setStopParseLink(true)
            fragment.headerBinder.setShowLoading(false)
        }
    }

    override fun onHide() {
        fragment.selectLocation()
    }

    override fun onViewMaterials() {
        val activity = fragment.checkActivity() ?: return
        val medias = fragment.dataViewModel.medias()
        ScriptTemplateDialog(activity, medias, "producePage").show(activity.supportFragmentManager, "bottom")
    }

    override fun onActivitySelected(item: SimpleActivityData) {
        // An empty activityId opens the group picker seeded with the current group, and does
        // nothing when there is no group; a non-empty id goes straight to the fragment.
        if (item.activityId.isEmpty()) {
            val currentGroup = fragment.dataViewModel.getHeaderData().groupInfo
            if (currentGroup != null) {
                fragment.publishNavigator.openSelectGroupDialog(
                        GroupTag(groupId = currentGroup.id, name = currentGroup.name),
                        item.activityId
                )
            }
        } else {
            fragment.onActivitySelected(item)
        }
    }

    /**
     * PublishHeaderAdapter's ArticleClickListener calls this through the adapter's callback for
     * every article-card click.
     */
    override fun onDeleteMedia() {
        //视图处理
        fragment.requireView().findViewById<RecyclerView>(R.id.rvOptions).show()
        fragment.requireView().findViewById<View>(R.id.vDivider).show()
        //逻辑处理
        fragment.dataViewModel.removeMedia()
        fragment.refreshHeader()
    }
}
