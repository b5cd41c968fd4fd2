/*
 * On click, reads the holder's tvPicDesc text, trims surrounding whitespace and passes it with the
 * holder's current position to the listener; does nothing while the listener is null.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View
import android.widget.TextView
import cn.garbevel.syyapp.publish.R
import com.android.base.recycler.ContainerViewHolder

 class PicDescClickAction(private val binder: PublishPicBinder, private val holder: ContainerViewHolder) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binder.listener?.let {
            holder.containerView.findViewById<TextView>(R.id.tvPicDesc).text.toString().trim().let {
                description -> it.onDescribeMedia(description, holder.adapterPosition)}
        }
    }
}
