/*
 * Predicate that is true exactly when the given item is a PostBlockedInfo.
 */
package cn.garbevel.syyapp.main.presentation.tag

import com.app.base.data.models.PostBlockedInfo

internal  object BlockedPostFilter : (Any) -> Boolean {
  override fun invoke(all: Any): Boolean {
    return  all is PostBlockedInfo
  }
}
