/*
 * Callback contract for receiving a loaded list of group users and a changed total count.
 */
package cn.garbevel.syyapp.main.presentation.comment

import com.app.base.data.models.SimpleGroupUser

interface GroupUserCallback {
    fun onUsersLoaded(allUsers: List<SimpleGroupUser>)

    fun onTotalChanged(totalCount: Int)
}
