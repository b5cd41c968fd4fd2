/*
 * Click handler for a super-group row's remove button. It opens a confirmation message dialog,
 * built by SuperGroupRemoveDialogBuilder, from the remove view's context. It calls the binder's
 * onClose right after showing it and attaches SuperGroupDismissListener for dismissal. Its fields
 * are public so the builder and the confirm action can reach the row item.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View
import android.widget.TextView

import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO

import com.android.base.recycler.ContainerViewHolder

internal class SuperGroupRemoveClick(
    val holder: ContainerViewHolder,
    val binder: SuperGroupMessageBinder,
    val item: GroupMessageVO
): (View) -> Unit {
    override fun invoke(p1: View) {
        (holder.findCachedViewById(R.id.tvRemove) as TextView).context.showMessageDialog(
            SuperGroupRemoveDialogBuilder(this)
        ).also {
            binder.actionListener?.onClose()
        }.setOnDismissListener(
            SuperGroupDismissListener(this))
    }
}
