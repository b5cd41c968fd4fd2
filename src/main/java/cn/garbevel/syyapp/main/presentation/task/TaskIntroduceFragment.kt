/*
 * Shows a group's introduction task as a single text view that is tapped to open the description
 * editor. The text comes from the fragment arguments set by newTaskIntroduceFragment, and
 * taskEvent updates from the injected MainEventCenter replace it while the fragment is alive.
 */
package cn.garbevel.syyapp.main.presentation.task

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter

import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.onDebouncedClick
import com.android.base.utils.common.Lang
import com.app.base.data.models.GroupTag

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.main_task_introduce_fragment.*

@AndroidEntryPoint
class TaskIntroduceFragment : Hilt_TaskIntroduceFragment() {
    @Inject lateinit var groupEventCenter: MainEventCenter
    @Inject lateinit var mNavigator: MainNavigator
    private val groupTag by nullableFragmentArgument<GroupTag>("group_tag_key")
    private val isFinish by fragmentArgument("group_task_state", false)
    override fun provideLayout(): Int? {
        return R.layout.main_task_introduce_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeViewModel()
    }

    // Observing with the fragment as lifecycle owner ties the subscription to its lifecycle. An
    // event of type 11 has its des shown, then it is republished as type 17, so this check no
    // longer matches it.
    private fun subscribeViewModel() {
        groupEventCenter.taskEvent.observe(this) {
            if (it.taskType == 11) {
                taskTvIntroduce.text = it.des
                taskTvIntroduce.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_gray_level1))
                it.taskType = 17
                groupEventCenter.setTaskEvent( it)
            }
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // A finished task shows the tag's des in app_gray_level1, and a null tag leaves the text
        // unchanged. An unfinished task shows a fixed prompt in app_gray_level3.
        if (isFinish) {
            Lang.ifNonNull(groupTag) {
                taskTvIntroduce.setTextColor(Resources.getColorCompat(this@TaskIntroduceFragment, R.color.app_gray_level1))
                taskTvIntroduce.text = des
            }
        } else {
            taskTvIntroduce.setTextColor(Resources.getColorCompat(this, R.color.app_gray_level3))
            taskTvIntroduce.text = "向大家介绍你的群"
        }
        initEvent()
    }

    private fun initEvent() {
        taskTvIntroduce.onDebouncedClick {
            // A tap does nothing without a tag. Otherwise the tag gets skipType 11, the value the
            // taskEvent observer matches, before it goes to the navigator.
            Lang.ifNonNull(groupTag) {
                skipType = 11
                mNavigator.openGroupEditDescForTask(this)
            }
        }
    }

}
