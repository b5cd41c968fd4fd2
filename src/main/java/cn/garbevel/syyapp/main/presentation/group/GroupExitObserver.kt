/*
 * Observes group resources and sends each resource's error to the fragment's error handler. An API
 * error with code 14008 opens a message dialog that cannot be cancelled and asks the view model to
 * exit the group. Confirming the dialog posts an exit event for the group id and closes the
 * dialog.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.data.Resource

internal class GroupExitObserver<T>(private val fragment: GroupBaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Any emitted value that is not a Resource throws ClassCastException here.
        val resource = value as Resource<*>
        fragment.errorHandler.handleError(resource.error())
        val error = resource.error()
        // 14008: the group no longer exists
        if (error is ApiErrorException && error.code == 14008) {
            val dialog = showMessageDialog(fragment) {
                setContentText("群已经不存在")
                setTitle("")
                setConfirmText("我知道了")
                setOnConfirm { d ->
                    val tag = fragment.groupTag
                    tag?.let { groupTag -> GroupLiveBus.postText(groupTag.groupId, "receiver_group_set_group_exit") }
                    d.dismiss()
                }
                setCancelable(false)
            }
            // Also blocks taps outside the dialog, so only the confirm button closes it.
            dialog?.setCanceledOnTouchOutside(false)
            fragment.groupTag?.let { tag ->
                fragment.groupInfoViewModel.exitGroup(tag.groupId)
            }
        }
    }
}
