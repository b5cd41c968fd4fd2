/*
 * Turns the bound UserInfo into a User, passing 0 as its second value, and forwards it to the
 * adapter's click listener if one is set.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.view.View
import com.app.base.data.api.UserInfo
import com.app.base.data.models.User

internal class PraiseUserClickListener(private val adapter: PraiseUserAdapter,
		private val userInfo: UserInfo) : (View) -> Unit {
  override fun invoke(view: View) {
    val user = User(userInfo.userId, 0, userInfo.name, userInfo.image)
    adapter.clickListener?.onUserClick(user)
  }
}
