/*
 * A function object that returns a new UserPraiseListDialogManager on each call, so callers never
 * share one.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.widget.dialog.UserPraiseListDialogManager

object UserPraiseDialogManagerFactory : () -> UserPraiseListDialogManager {
    override fun invoke(): UserPraiseListDialogManager {
        return UserPraiseListDialogManager()
    }
}
