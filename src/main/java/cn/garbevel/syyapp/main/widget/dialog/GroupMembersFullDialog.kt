/*
 * Bottom sheet shown when a group is full, offering to move members to another group, remove
 * members, or cancel. The role decides the content: a MANAGER sees a different description and no
 * move option. Each button dismisses the sheet before running its callback. The sheet also closes
 * whenever the fragment pauses.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.garbevel.syyapp.home.R
import com.app.base.audio.AudioPlaybackManager
import com.app.base.data.api.RoleEnum
import com.app.base.widget.dialog.BaseBottomSheetDialogFragment
import com.android.base.utils.android.views.ViewUtils
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.dialog_group_member_full.*

class GroupMembersFullDialog(
    private var role: RoleEnum,
    val onBtn1Click: () -> Unit,
    val onBtn2Click: () -> Unit,
) :
    BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_group_member_full, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the sheet is dismissed on every pause, coming back to the screen never finds it
        // still open.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                dismiss()
            }
        })
        ViewUtils.setTextStyle(tvTitle, 2)
        if (role == RoleEnum.MANAGER) {
            //  管理员
            tvDesc.text =
                getString(R.string.remove_not_active_members_desc)
        }
        // With the move option hidden, a manager is left with only remove and cancel.
        if (role == RoleEnum.MANAGER) {
            //  群管理，没有移动群的选项
            ViewUtils.gone(tvMoveToOtherGroup)

        }
        // Dismissing first means the callback runs after this sheet has started to close.
        tvMoveToOtherGroup.onClick {
            dismiss()
            onBtn1Click()
        }

        tvRemoveMembers.onClick {
            dismiss()
            onBtn2Click()
        }

        tvCancel.onClick {
            dismiss()
        }
    }

    // Stops audio playback each time the sheet is shown, right after the base show call.
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        AudioPlaybackManager.getInstance().stop()
    }

}
