/*
 * A Runnable that, when run, writes the group's name from groupInfo into the forwardGroupDes text
 * view inside the holder's container view.
 */
package cn.garbevel.syyapp.main.common

import android.widget.TextView

import cn.garbevel.syyapp.home.R

import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.models.GroupInfo

/**
 * 更新分享转发的群名
 */

internal class GroupNameUpdater(
    private val holder: ContainerViewHolder,
    binder: ForwardGroupBinder,
    private val groupInfo: GroupInfo,
    otherHolder: ContainerViewHolder
) : Runnable {

    override fun run() {
        holder.containerView.findViewById<TextView>(R.id.forwardGroupDes).text = groupInfo.getGroupName()
    }

}
