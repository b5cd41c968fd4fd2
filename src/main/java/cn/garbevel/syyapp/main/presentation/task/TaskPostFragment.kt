/*
 * Shows a task card for publishing a post, with either a post button or an introduction text
 * visible. The choice comes first from a fragment argument and switches to the introduction when a
 * task event of type 12 arrives. That event also shows a success tips dialog, and dismissing the
 * dialog republishes the same event object as type 17 through the event center. The post button
 * sets skipType 12 on the argument tag before opening the publish screen.
 */
package cn.garbevel.syyapp.main.presentation.task

import com.android.base.app.fragment.BaseFragment
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onDebouncedClick
import com.android.base.utils.android.views.visible
import com.app.base.data.models.GroupTag
import com.app.base.data.models.TaskEvent
import com.app.base.utils.setRoundCornerSize
import com.app.base.widget.dialog.DialogManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_task_post_fragment.*
import javax.inject.Inject

@AndroidEntryPoint
class TaskPostFragment : Hilt_TaskPostFragment() {

    @Inject
    lateinit var groupEventCenter: MainEventCenter

    @Inject
    lateinit var mNavigator: MainNavigator

    /**
     * Read-only here; later changes in state only alter view visibility, not this flag.
     */
    private val isFinish by fragmentArgument("group_task_state", false)
    internal val groupTag by nullableFragmentArgument<GroupTag>("group_tag_key")

    override fun provideLayout(): Int? = R.layout.main_task_post_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeViewModel()
    }

    private fun subscribeViewModel() {
        // Subscribed in onCreate with the fragment as lifecycle owner, so it is registered once
        // per fragment instance rather than once per view.
        groupEventCenter.taskEvent.observe(this, object : Observer<TaskEvent> {
            override fun onChanged(taskEvent: TaskEvent) {
                if (taskEvent.taskType == 12) {
                    DialogManager.showTipsDialog(this@TaskPostFragment) {
                        setMessage("设置成功")
                        this.setType(1)
                        setOnDismiss {
                            // Changes the received event itself rather than a copy. If the
                            // republished event reaches this observer, type 17 fails the check
                            // above, so the dialog isn't shown again.
                            taskEvent.taskType = 17
                            groupEventCenter.setTaskEvent(taskEvent)
                        }
                    }
                    taskTvIntroduce.visible()
                    taskTelPost.gone()
                }
            }
        })
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        mainIvPostBg.setRoundCornerSize(Sizes.dip(8f))
        // Example: isFinish true hides the post button and shows the introduction, the same state
        // a type-12 event produces.
        if (isFinish) {
            taskTelPost.gone()
            taskTvIntroduce.visible()
        } else {
            taskTelPost.visible()
            taskTvIntroduce.gone()
        }
        initEvent()
    }

    private fun initEvent() {
        taskTvPost.onDebouncedClick {
            groupTag?.apply {
                // Changes the argument tag object in place, so skipType stays 12 for any later use
                // of groupTag in this fragment.
                skipType = 12
                mNavigator.showActivityPublishForTask(this)
            }
        }
    }
}
