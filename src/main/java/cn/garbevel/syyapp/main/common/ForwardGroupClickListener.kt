/*
 * Click handler, usable as a (View) -> Unit lambda, that hands its captured GroupInfo to the
 * receiver's onItemClick and ignores the clicked view.
 */
package cn.garbevel.syyapp.main.common

import android.view.View
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.models.GroupInfo

class ForwardGroupClickListener(private val receiver: ForwardGroupBinder, private val info: GroupInfo, private val holder: ContainerViewHolder) : Function1<View, Unit> {
    override fun invoke(view: View) {
        receiver.onItemClick(info)
    }
}
