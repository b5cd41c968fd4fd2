/*
 * Shows the newcomer report-publishing task. On a debounced tap it builds a Tag from the group
 * info and the activity data and opens the publish screen through the navigator. The activity data
 * starts from the fragment arguments and is replaced by each non-null value posted on the group
 * event center's LiveData, which is observed from onCreate.
 */
package cn.garbevel.syyapp.main.presentation.task.newcomer

import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.GroupEventCenter
import cn.garbevel.syyapp.main.data.NewMemberActivityData
import cn.garbevel.syyapp.main.widget.GroupTaskDialog

import com.android.base.app.fragment.tools.ArgumentDelegate
import com.android.base.utils.android.views.setDebouncedClick
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.Tag

import dagger.hilt.android.AndroidEntryPoint

import app.log.Logger

import javax.inject.Inject

@AndroidEntryPoint
class TaskReleaseReportFragment : Hilt_TaskReleaseReportFragment() {

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    private val groupInfo by ArgumentDelegate<GroupInfo>("group_tag_key")

    private var newMemberActivity by ArgumentDelegate<NewMemberActivityData>("newMemberActivity")

    override fun getLayoutId() = R.layout.main_task_release_report_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null posts are ignored, keeping the argument value or the last update.
        groupEventCenter.newMemberActivityLiveData().observe(this) {
            if (it != null) {
                newMemberActivity = it
            }
        }
        // Reads the shared group info; the value is not used here
        GroupTaskDialog.ShareGroupInfo.mGroupInfo
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.taskTvRelease).setDebouncedClick {
            // Nothing happens unless both values are non-null. Exceptions, including a
            // NullPointerException from the !! in navigateToReport, are logged rather than
            // rethrown.
            groupInfo?.let { groupInfo ->
                newMemberActivity?.let { newMemberActivity ->
                    try {
                        navigateToReport(newMemberActivity, groupInfo)
                    } catch (e: Exception) {
                        Logger.log("error: $e")
                    }
                }
            }
        }
    }

    private fun navigateToReport(newMemberActivity: NewMemberActivityData, groupInfo: GroupInfo) {
        // Requires activityId and title to be non-null. The group fields fill the tag's id, name,
        // images, role and count, while paging starts at 0 with a limit of 50 and isChecked is
        // false.
        val tag = Tag(
            newMemberActivity.activityId!!,
            tagId = groupInfo.id,
            title = groupInfo.name,
            avatar = groupInfo.avatar,
            pic = groupInfo.image,
            desc = newMemberActivity.title!!,
            activityId = newMemberActivity.activityId,
            type = 1,
            skipType = 7,
            limit = 50,
            start = 0,
            role = groupInfo.role,
            nums = groupInfo.nums,
            isChecked = false
        )
        mNavigator.openPublishMix(null, tag, true)
    }
}
