package cn.garbevel.syyapp.group.presentation.set

import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.app.base.data.models.GroupInfo
import com.app.base.widget.dialog.MessageDialog

class GroupGoneDialogBuilder(private val fragment: GroupSetFragment, private val info: GroupInfo) : (MessageDialog) -> Unit {
    override fun invoke(it: MessageDialog) {
        it.contentText = "由于您的群变动，已与本超群无关联，不支持操作"
        it.negativeText = ""
        it.positiveText = "我知道了"
        // Confirming broadcasts the group-gone event for this group id, asks the view model to
        // exit the group, then pops the activity's back stack.
        it.onConfirm = {
            GroupLiveBus.postName(info.id, "receiver_group_set_group_gone")
            GroupSetFragment.getGroupSetViewModel(fragment).exitGroup(info.id)
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
        // Touches outside the dialog don't dismiss it.
        it.canceledOnTouchOutside = false
    }
}
