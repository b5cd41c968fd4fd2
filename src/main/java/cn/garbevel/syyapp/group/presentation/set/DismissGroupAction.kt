/*
 * Dismiss-group action for the creator branch. When the fragment's group tag and its groupId are
 * both non-null, it calls dismissGroup with "groupSettings"; otherwise it does nothing.
 */
package cn.garbevel.syyapp.group.presentation.set

import kotlin.jvm.internal.Lambda

internal class DismissGroupAction(val outer: GroupExitClickHandler) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        outer.outer.getGroupTag()?.groupId?.let {
            outer.outer.getGroupSetViewModel().dismissGroup("groupSettings",
                it
            )
        }
    }
}
