/*
 * Dialog callback from GroupDesRowClickListener; invoking it reads the owning fragment's group
 * tag.
 */
package cn.garbevel.syyapp.group.presentation.set

class EditGroupDesCallback(private val owner: GroupDesRowClickListener) : () -> Unit {

    override fun invoke() {
        owner.fragment.getGroupTag()
    }
}
