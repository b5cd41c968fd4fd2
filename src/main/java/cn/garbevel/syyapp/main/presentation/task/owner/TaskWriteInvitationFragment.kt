/*
 * Shows the invitation step of a group task; its create-post button opens the post editor for the
 * group, then marks the current user as host of that group and closes the enclosing dialog. The
 * group comes from the groupTag argument. Margins and button height are enlarged when the base
 * class reports a large scale level. The click handler navigates before it dismisses, and the host
 * flag is written only when both a dialog parent and a group tag exist.
 */
package cn.garbevel.syyapp.main.presentation.task.owner

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import app.common.CommonHelpers
import cn.garbevel.library.net_lib.utils.etag.dp2px
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.PostOperator
import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog
import com.android.base.utils.security.MD5Utils
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.clickView
import com.android.base.utils.android.views.setMargins
import com.app.base.AppContext
import com.app.base.data.app.StorageManager
import com.app.base.data.models.GroupTag
import com.app.base.data.models.Tag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_task_write_invitation_fragment.*

@AndroidEntryPoint
class TaskWriteInvitationFragment : BaseGroupTaskFragment() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var groupMainNavigator: GroupFragmentNavigator

    @Inject
    lateinit var storageManager: StorageManager

    // Backs groupTag, which is delegated to it under the key group_tag_key; groupTag is null when
    // no tag was supplied.
    private val groupTagProperty: FragmentArgumentDelegate<GroupTag?> = FragmentArgumentDelegate("group_tag_key")
    private var groupTag by groupTagProperty

    override fun adaptationBigScaleLevel(bigScaleLevel: Float) {
        super.adaptationBigScaleLevel(bigScaleLevel)
        tvDesc.setMargins(0, 26.dp2px(), 0, 0)
        tvCreatePost?.apply {
            setMargins(48.dp2px(), 30.dp2px(), 48.dp2px(), 0)
            layoutParams.height = 50.dp2px()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GroupTaskDialog.ShareGroupInfo.mGroupInfo
    }

    override fun provideLayout(): Any {
        return R.layout.main_task_write_invitation_fragment
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        PostOperator(
            requireActivity(),
            AppContext.appDataSource(),
            AppContext.storageManager(),
            mainNavigator,
            groupMainNavigator
        )
        tvCreatePost.clickView {
            openGroupDetail()
            saveHostFlagAndDismiss()
        }
    }

    private fun saveHostFlagAndDismiss() {
        // With any other parent, or with no group tag, nothing is stored and nothing is dismissed,
        // although the post editor has already been opened by then.
        if (parentFragment is AppCompatDialogFragment) {
            groupTag?.let {
                // The hashed text is host_, the group id, an underscore and this user id, e.g.
                // host_42_7 for group 42 and user 7, so each user gets one flag per group.
                val userId = CommonHelpers.getCurrentUserId()
                val dialogFragment: DialogFragment = parentFragment as AppCompatDialogFragment
                // Per-user, per-group flag stored under an MD5 key
                storageManager.userStorage().putBoolean(
                    MD5Utils.md5("host_" + it.groupId + "_" + userId),
                    true
                )
                dialogFragment.dismiss()
            }
        }
    }

    private fun openGroupDetail() {
        // A missing group tag gives a tag whose group id is the elvis fallback, so the editor
        // still opens.
        val tag = Tag("", groupId = groupTag?.groupId ?: "", type = 0, isSelected = false)
        mainNavigator.openCreatePost(tag = tag, from = "groupDetail")
    }
}
