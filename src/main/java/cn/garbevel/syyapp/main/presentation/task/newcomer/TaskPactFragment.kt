/*
 * Shows one newcomer task, reading a group pact, with a button whose label reflects whether the
 * task is done. The done flag survives recreation through saved state and starts false. A task
 * event from the shared event center can mark the task done, but only when its task type is 7.
 * Once the flag is true, later events are ignored and the button no longer opens the pact.
 */
package cn.garbevel.syyapp.main.presentation.task.newcomer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import com.android.base.app.fragment.tools.SavedStateProperty
import com.android.base.app.fragment.tools.SavedStateWithDefaultProperty
import com.android.base.utils.android.views.click
import com.app.base.data.models.GroupTag
import com.app.base.data.models.TaskNewcomerEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_task_pact_fragment.*
import javax.inject.Inject

@AndroidEntryPoint
class TaskPactFragment : Hilt_TaskPactFragment() {

    /**
     * Stored in saved state under "group_task_state", so a recreated fragment keeps the done
     * state.
     */
    private var isReadPact: Boolean by SavedStateWithDefaultProperty("group_task_state", false)
    @Inject
    lateinit var mNavigator: MainNavigator
    @Inject
    lateinit var groupEventCenter: MainEventCenter

    /**
     * Nullable; when no tag was saved, tapping the button does nothing.
     */
    private val groupTag: GroupTag? by SavedStateProperty("group_tag_key")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupEventCenter.getTaskNewcomerEvent().observe(this, Observer {
            val taskNewcomerEvent = it as TaskNewcomerEvent
            if (isReadPact) {
                return@Observer
            }
            // For example, an event with taskType 3 keeps the flag false and the label stays
            // "开始阅读"; taskType 7 sets it true and the label becomes "已完成".
            isReadPact = taskNewcomerEvent.taskType == 7
            updateReadState()
        })
    }

    override fun getLayoutId(): Any = R.layout.main_task_pact_fragment
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        updateReadState()
        taskTvRead.click {
            // A finished task does not reopen the pact.
            if (isReadPact) return@click
            groupTag?.also {
                mNavigator.openGroupPact(it)
            }
        }
    }

    private fun updateReadState() {
        taskTvRead.text = if (isReadPact) "已完成" else "开始阅读"
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
