/*
 * Opens the publish screen in edit mode for a local activity. It copies the activity's materials
 * and the adapter item at index into the publish repository, resets the view model for the tag's
 * group, and then uploads the media again.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.android.base.utils.common.withList
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.Tag
import com.app.base.data.models.toGroupTag

internal class ReEditLocalDataAction(private val tag: Tag, private val fragment: ActivitiesFragment, private val index: Int) : (SimpleActivityData) -> Unit {
    override fun invoke(activityData: SimpleActivityData) {
        activityData.activityMaterial.withList {
            fragment.publishRepository.activityMaterialItems = this.toMutableList()
            // editData is taken from the adapter at index, not from the activityData passed to
            // invoke.
            fragment.publishRepository.editData = fragment.adapter.getItem(index) as SimpleActivityData
            fragment.navigator.showPublishActivity(tag.toGroupTag(), true)
            fragment.viewModel.reset(tag.groupId)
            // Material types 1, 4 and 5 are uploaded again
            for (item in this) {
                if (item.type == 1 || item.type == 4 || item.type == 5) {
                    fragment.viewModel.uploadMedia(item)
                }
            }
        }
    }
}
