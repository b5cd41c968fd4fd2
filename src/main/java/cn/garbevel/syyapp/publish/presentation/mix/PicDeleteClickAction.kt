/*
 * Reports a delete click with the holder's position read at click time; does nothing without a
 * listener.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View
import com.android.base.recycler.ContainerViewHolder

 class PicDeleteClickAction(private val binder: PublishPicBinder, private val holder: ContainerViewHolder) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binder.listener?.onDeleteMedia(holder.adapterPosition)
    }

}
