/*
 * Applies LiveData results to a MemberSearchFragment, with eventType choosing how each value is
 * cast and handled. Codes 1 and 2 set the selected user's role to normal or manager after a
 * non-null response. Code 3 takes a removed user id and drops that member from allUsers. Code 4
 * handles an ownership transfer and ends by leaving the search screen. Code 0 copies a changed
 * remark onto the matching row.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.text.TextUtils
import android.widget.EditText
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.home.R
import com.android.base.utils.common.removeWhere
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.common.GroupOwnerChangedEvent
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar

/**
 * In each handled branch, target is cast to MemberSearchFragment and value is cast to that
 * branch's payload type, so an observer must be registered with a matching eventType.
 */
class MemberSearchObserver<T>(val eventType: Int, val target: Any):Observer<T> {

  override fun onChanged(value: T) {
    when (eventType) {
      1 -> {
        val simpleData = value as SimpleData
        // A null-data response changes nothing, and a null selectedUser means there is no row to
        // update.
        if (!simpleData.isNullData) {
          val selectedUser: GroupUser? = (target as MemberSearchFragment).selectedUser
          if (selectedUser != null) {
            selectedUser.role =
              RoleEnum.NORMAL // set role
            (target as MemberSearchFragment).adapter.notifyElementChanged(selectedUser)
          }
        }

      }
      2 -> {
        val simpleData: SimpleData = value as SimpleData
        if (!simpleData.isNullData) {
          val selectedUser: GroupUser? = (target as MemberSearchFragment).selectedUser
          if (selectedUser != null) {
            selectedUser.role =
              RoleEnum.MANAGER // set role
            (target as MemberSearchFragment).adapter.notifyElementChanged(selectedUser)
          }
        }
      }
      3 -> {
        // A null or empty id means the removal failed, and in that case the list is left
        // unchanged.
        val removedUserId: String? = value as String?
        BaseTipsManager.showMessage(if (TextUtils.isEmpty(removedUserId)) "踢人失败" else "踢人成功")
        if (!TextUtils.isEmpty(removedUserId)) {
          (target as MemberSearchFragment).allUsers.removeWhere(
            false,
            RemovedMemberPredicate(removedUserId)
          )
          (target as MemberSearchFragment).adapter.replaceAll(
            (target as MemberSearchFragment).allUsers
          )
          // The title is refreshed only if rows remain after allUsers is rebound.
          if ((target as MemberSearchFragment).adapter.itemCount > 0) {
            val appNavigationBar: AppNavigationBar =
              (target as MemberSearchFragment).requireView()
                .findViewById(R.id.appNavBar)

            appNavigationBar.setTitle((target as MemberSearchFragment).titleText)
          }
          // replaceAll(emptyList()) runs after the search box is cleared, so the adapter ends up
          // empty even though allUsers was shown a moment before.
          val etSearch: EditText = (target as MemberSearchFragment).requireView()
            .findViewById(R.id.etSearch)
          etSearch.setText("")
          (target as MemberSearchFragment).adapter.replaceAll(emptyList())
        }

      }
      4 -> {
        val event: GroupOwnerChangedEvent = value as GroupOwnerChangedEvent
        // Both role flags are cleared and ownerId is updated before setOperateConfig runs, so the
        // adapter is reconfigured from the new ownership state.
        timber.log.Timber.d(">>>>groupMemberSearch收到群转让消息")
        (target as MemberSearchFragment).isOwner = false
        (target as MemberSearchFragment).isManager = false
        (target as MemberSearchFragment).groupTag.ownerId = event.ownerId
        (target as MemberSearchFragment).adapter.setOperateConfig(
          (target as MemberSearchFragment),
          (target as MemberSearchFragment).isOwnerOf,
          (target as MemberSearchFragment).isManagerOf
        )
        val appNavigationBar =
          (target as MemberSearchFragment).requireView()
            .findViewById<AppNavigationBar>(R.id.appNavBar)
        appNavigationBar.setTitle(
          (target as MemberSearchFragment).titleText
        )
        // If the new owner is not in allUsers, no role is changed, but the adapter is still
        // refreshed and the screen still exits.
        val user = (target as MemberSearchFragment).allUsers.firstOrNull {
          it.userId == event.ownerId
        }
        user?.role = (RoleEnum.GROUPOWNER)
        (target as MemberSearchFragment).adapter.notifyDataSetChanged()
        // exit
        (target as MemberSearchFragment).handleBackPress()

      }
      0 -> {
        val user = value as User
        // Only GroupUser rows are searched, matching userId against User.id. If no row matches,
        // nothing changes.
        val targetItem = (target as MemberSearchFragment).adapter.list.filterIsInstance<GroupUser>()
          .firstOrNull { it.userId == user.id }
        targetItem?.let {
          it.remark = (user.remark)
          (target as MemberSearchFragment).adapter.notifyElementChanged(targetItem)
        }
      }
      else -> {
        throw NullPointerException()
      }
    }

  }

}
