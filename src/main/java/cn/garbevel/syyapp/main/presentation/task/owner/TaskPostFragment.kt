/*
 * Shows the owner's post task and switches between a post prompt and a done text based on a
 * finished flag from the arguments. Tapping post sets the GroupTag's skipType and opens group
 * admin. A task event of type 12 shows a message dialog and switches to the done state. When the
 * dialog is dismissed, the same event is posted again as type 17.
 */
package cn.garbevel.syyapp.main.presentation.task.owner

import android.os.Bundle
import android.view.View
import androidx.lifecycle.observe
import cn.garbevel.sysapp.gallery.dp
import cn.garbevel.sysapp.gallery.ifNotNull
import cn.garbevel.sysapp.gallery.setCornerRadius
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.GroupEventCenter
import com.android.base.app.fragment.tools.DefaultArgumentDelegate
import com.android.base.app.fragment.tools.NullableArgumentDelegate
import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeVisible
import com.android.base.utils.android.views.setDebouncedClick
import com.app.base.data.models.GroupTag
import com.app.base.widget.dialog.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_task_post_fragment.*
import javax.inject.Inject

/**
 * 群主 任务
 */
@AndroidEntryPoint
class TaskPostFragment : Hilt_TaskPostFragment() {

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var groupEventCenter: GroupEventCenter
    private var isFinish by DefaultArgumentDelegate("group_task_state", false)
    /**
     * When this is null, tapping post does nothing.
     */
    private var groupTag: GroupTag? by NullableArgumentDelegate("group_tag_key")

    override fun getLayoutId(): Any = R.layout.main_task_post_fragment

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        mainIvPostBg
            .setCornerRadius(8f.dp)

        // The two views are always set opposite, so only one of them is visible.
        if (isFinish) {
            taskTelPost.makeGone()
            taskTvIntroduce.makeVisible()
        } else {
            taskTelPost.makeVisible()
            taskTvIntroduce.makeGone()
        }

        taskTvPost.setDebouncedClick {
            groupTag.ifNotNull {
                skipType = 12
                mNavigator.openGroupAdmin(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupEventCenter.taskEventLiveData().observe(this) {
            // Other types, including the 17 this observer posts itself, are ignored, so posting
            // again cannot reopen the dialog.
            if (it.taskType == 12) {
                DialogHelper.showMessageDialog(this) {
                    message("设置成功")
                    iconType(1)
                    onDismiss {
                        // The received event object is changed and posted again rather than
                        // copied.
                        it.taskType = 17
                        groupEventCenter.post(it)
                    }
                }
                // This runs as soon as the dialog is requested, not on dismiss, so the layout
                // switches while the dialog is still showing.
                taskTvIntroduce.makeVisible()
                taskTelPost.makeGone()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
