/*
 * Sends a click to the owner's selectListener with the captured item, that item's isSelect value
 * at click time, and its position.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import cn.garbevel.syyapp.group.data.GroupUser

internal class SelectManagerClickListener3(private val owner: GroupSelectManagerAdapter, private val item: GroupUser, private val position: Int) : Function1<View,Unit> {
    override fun invoke(it: View){
        owner.selectListener?.onManagerSelectChanged(item,item.isSelect,position)
    }
}
