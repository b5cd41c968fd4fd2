/*
 * Shows a release-report screen whose button publishes a newcomer member activity for a group
 * through the navigator. The group, the pact-read flag and the activity start as fragment
 * arguments, and observers registered in onCreate may set the flag and replace the activity before
 * a tap. A tap needs the flag, then a group and an activity, before anything is published.
 */
package cn.garbevel.syyapp.main.presentation.task

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.data.NewMemberActivityData
import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.views.onDebouncedClick
import com.app.base.data.models.GroupInfo
import com.app.base.widget.dialog.DialogManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TaskReleaseReportFragment : Hilt_TaskReleaseReportFragment() {

    @Inject
    lateinit var groupEventCenter: MainEventCenter
    @Inject
    lateinit var mNavigator: MainNavigator

    /**
     * These keys must match the ones the factory function writes into the arguments bundle.
     */
    internal val groupInfo: GroupInfo? by nullableFragmentArgument("group_tag_key")

    internal var isReadPact: Boolean by fragmentArgument("group_task_state", false)
        private set

    internal var newMemberActivity: NewMemberActivityData? by nullableFragmentArgument("newMemberActivity")
        private set

    override fun provideLayout(): Int? = R.layout.main_task_release_report_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupEventCenter.taskNewcomerEvent.observe(this) {
            if (!isReadPact) {
                // The flag only moves from false to true, so a later event with another task type
                // cannot clear it.
                isReadPact = it.taskType == 7
            }
        }
        groupEventCenter.newMemberActivityEvent.observe(this) {
            // Null events leave the previously held activity in place.
            it?: return@observe
            newMemberActivity = it
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        val taskTvRelease: TextView = requireView().findViewById(R.id.taskTvRelease)
        taskTvRelease.onDebouncedClick {
            // Without the flag the user gets only the tip dialog, and nothing is published.
            if (!isReadPact) {
                DialogManager.showCommentDialog(this) {
                    setMessage(getString(R.string.main_group_pact_tips))
                    setBackgroundRes(R.drawable.icon_comment_bg2)
                }
                return@onDebouncedClick
            }
            if (groupInfo == null) return@onDebouncedClick
            val out = newMemberActivity?: return@onDebouncedClick
            // A null ActivityId or Title makes checkNotNull throw, the catch below swallows it,
            // and publishing is skipped.
            try {
                checkNotNull(out.ActivityId)
                checkNotNull(out.Title)
                // 7 is the newcomer activity type the report is published under.
                mNavigator.publishNewMemberActivity(out, groupInfo, 7)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
