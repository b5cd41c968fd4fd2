/*
 * Shows one button whose label shows whether the group pact has been read. The label starts from a
 * fragment argument and switches to done when a newcomer task event of type 7 arrives. Clicking
 * opens the group pact for the argument tag, but only while the pact is still unread.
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
import com.android.base.utils.android.views.onDebouncedClick
import com.app.base.data.models.GroupTag
import com.app.base.data.models.TaskNewcomerEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_task_pact_fragment.*
import javax.inject.Inject

@AndroidEntryPoint
class TaskPactFragment : Hilt_TaskPactFragment() {

    @Inject
    lateinit var groupEventCenter: MainEventCenter

    @Inject
    lateinit var mNavigator: MainNavigator

    /**
     * Read from the same key that newTaskPactFragment writes, and false when the key is absent.
     * Nothing in this fragment ever sets it back to false.
     */
    private var isReadPact by fragmentArgument("group_task_state", false)
    private val groupTag by nullableFragmentArgument<GroupTag>("group_tag_key")

    override fun provideLayout(): Int? = R.layout.main_task_pact_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupEventCenter.taskNewcomerEvent.observe(this, object : Observer<TaskNewcomerEvent> {
            override fun onChanged(event: TaskNewcomerEvent) {
                // Works as a latch: once a type-7 event sets the flag, later events are skipped,
                // so an event of another type can't revert the label.
                if (!isReadPact) {
                    isReadPact = event.taskType == 7
                    checkState()
                }
            }
        })
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // Applies the argument value to the label on first layout, before any event has arrived.
        checkState()
        taskTvRead.onDebouncedClick {
            if (isReadPact) {
                return@onDebouncedClick
            }
            // With a null tag the click does nothing.
            groupTag?.let { mNavigator.openGroupPactForTask(it) }
        }
    }

    private fun checkState() {
        taskTvRead.text = if (isReadPact) "已完成" else "开始阅读"
    }
}
