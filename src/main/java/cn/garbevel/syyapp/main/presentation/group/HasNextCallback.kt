/*
 * Callable that returns the fragment's isHasNext flag each time it is invoked.
 */
package cn.garbevel.syyapp.main.presentation.group

class HasNextCallback(val groupFragment: GroupBaseFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return groupFragment.isHasNext
    }
}
