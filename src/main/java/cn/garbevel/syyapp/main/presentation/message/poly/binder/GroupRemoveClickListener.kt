/*
 * Handles a tap on a group message's remove control by opening a confirmation dialog set up by
 * GroupRemoveDialogBuilder. The builder gets this listener so its confirm action can later reach
 * the binder and item.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO
import com.android.base.recycler.ContainerViewHolder

class GroupRemoveClickListener(
    val holder: ContainerViewHolder,
    val binder: GroupMessageBinder,
    val item: GroupMessageVO
): (View) -> Unit{
    override fun invoke(it: View) {
        val cRemove = holder.getView<TextView>(R.id.tvRemove)
        val removeDialog = DimenUtils.showMessageDialog(
            cRemove.context,
            GroupRemoveDialogBuilder(this)
        )
        // The binder's listener is told onClose right after the dialog is shown; a null listener
        // skips this.
        binder.listener?.onClose()
        // The dismiss listener is attached after the dialog is shown, and it receives this
        // listener.
        removeDialog.setOnDismissListener(GroupDismissListener(this))
    }
}
