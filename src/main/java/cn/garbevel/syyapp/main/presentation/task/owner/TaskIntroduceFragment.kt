/*
 * Shows the owner's group-introduction task, reading a GroupTag and a finished flag from the
 * fragment arguments. When finished, it shows the tag's description in one gray tone; otherwise it
 * shows a fixed prompt in another. Tapping the text sets the tag's skipType and opens the
 * navigator's edit screen.
 */
package cn.garbevel.syyapp.main.presentation.task.owner

import android.os.Bundle
import android.view.View
import cn.garbevel.sysapp.gallery.getColor
import cn.garbevel.sysapp.gallery.ifNotNull
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.GroupEventCenter
import com.android.base.app.fragment.tools.DefaultArgumentDelegate
import com.android.base.app.fragment.tools.NullableArgumentDelegate
import com.android.base.utils.android.views.setDebouncedClick
import com.app.base.data.models.GroupTag
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_task_introduce_fragment.*
import javax.inject.Inject

/**
 * 群主 群介绍
 */
@AndroidEntryPoint
class TaskIntroduceFragment : Hilt_TaskIntroduceFragment() {

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var groupEventCenter: GroupEventCenter


    /**
     * When this is null, taps do nothing, and the finished branch keeps the layout's own text.
     */
    private var groupTag: GroupTag? by NullableArgumentDelegate("group_tag_key")
    /**
     * Defaults to false when the argument is missing, so the prompt branch runs.
     */
    private var isFinish by DefaultArgumentDelegate("group_task_state", false)

    override fun getLayoutId(): Any = R.layout.main_task_introduce_fragment

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        if (isFinish) {
            groupTag.ifNotNull {
                taskTvIntroduce
                    .setTextColor(getColor(R.color.app_gray_level1))
                taskTvIntroduce.text = des
            }
        } else {
            taskTvIntroduce
                .setTextColor(getColor(R.color.app_gray_level3))
            taskTvIntroduce.text = "向大家介绍你的群"
        }
        taskTvIntroduce.setDebouncedClick {
            groupTag.ifNotNull {
                // This mutates the argument's tag in place before passing it on. TaskPostFragment
                // sets 12 on the same field.
                skipType = 11
                mNavigator.openGroupSettingTypeEightEdit(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the observer stays registered until the fragment
        // is destroyed, not just its view.
        groupEventCenter.taskEventLiveData().observe(this, GroupRelationListAdapter(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
