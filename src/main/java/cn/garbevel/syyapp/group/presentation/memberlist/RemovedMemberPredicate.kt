/*
 * Matches a GroupUser whose userId equals the given id. MemberSearchObserver uses it to drop a
 * removed member from allUsers.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import cn.garbevel.syyapp.group.data.GroupUser

internal class RemovedMemberPredicate(private val userId: String?)
    : Function1<GroupUser, Boolean>{

        // matches the member that was removed
        override fun invoke(groupUser: GroupUser): Boolean {
            return groupUser.userId == userId
        }

}
