/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package cn.garbevel.syyapp.main.presentation.group

internal object SetUpGroupGuideCallback : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = Unit
}
