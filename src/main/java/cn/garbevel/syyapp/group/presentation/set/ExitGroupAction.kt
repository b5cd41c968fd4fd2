/*
 * Exit-group action for the plain-member branch. With a non-null groupId it calls exitGroup and
 * passes ExitGroupResultAction to receive the outcome; without one, nothing happens.
 */
package cn.garbevel.syyapp.group.presentation.set

import kotlin.jvm.internal.Lambda

internal class ExitGroupAction(val outer: GroupExitClickHandler) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        outer.outer.getGroupTag()?.groupId?.let {
            outer.outer.getGroupSetViewModel().exitGroup(it, ExitGroupResultAction(this))
        }
    }
}
