/*
 * Supplies a factory lambda that builds a fresh praise-list dialog manager on every call.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.main.widget.dialog.UserPraiseListDialogManager

val UserPraiseDialogManagerInitializer: () -> UserPraiseListDialogManager = {
    UserPraiseListDialogManager()
}
