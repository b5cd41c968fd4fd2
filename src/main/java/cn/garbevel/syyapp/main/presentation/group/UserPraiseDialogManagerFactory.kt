/*
 * Function object that builds a new UserPraiseListDialogManager on every call.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.widget.dialog.UserPraiseListDialogManager

/**
 * 创建点赞列表弹窗管理器
 */
internal object UserPraiseDialogManagerFactory : () -> UserPraiseListDialogManager {
    override fun invoke(): UserPraiseListDialogManager {
        return UserPraiseListDialogManager()
    }
}
