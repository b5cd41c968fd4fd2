package cn.garbevel.syyapp.main.widget.dialog

import android.view.View
import com.app.base.data.api.UserInfo
import com.app.base.data.models.User

internal class PraiseUserClickListener(private val `$callback$this$PraiseUserAdapter`: PraiseUserAdapter,
		private val `$item`: UserInfo) : (View) -> Unit {
  /**
   * Clicks do nothing while clickListener is null. The User is built with 0 as its second
   * argument.
   */
  override fun invoke(view: View) {
    val user = User(`$item`.userId, 0, `$item`.name, `$item`.image)
    `$callback$this$PraiseUserAdapter`.clickListener?.onUserClick(user)
  }
}
