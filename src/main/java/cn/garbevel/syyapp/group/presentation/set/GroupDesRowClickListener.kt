/*
 * Description row click handler with two modes chosen by isEditable: edit mode sends the tag to
 * the navigator's save-description flow, and view mode shows GroupDesDialog.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import cn.garbevel.syyapp.main.widget.GroupDesDialog

class GroupDesRowClickListener(internal val fragment: GroupSetFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        if (fragment.isEditable()) {
            fragment.getGroupTag()?.let {
                // Reset to false on the tag before every save started from this page.
                it.modifyDescFromGroupHome = false
                fragment.navigator.saveGroupDesc(it)
            }
        } else {
            //查看模式，显示简介弹窗
            val info = fragment.getGroupInfo()
            // Nothing is shown when group info is missing or the page is not resumed.
            if (info != null && fragment.isResumeThisPage()) {
                val dialog = GroupDesDialog(
                    info,
                    fragment.getIsCreator(),
                    EditGroupDesCallback(this)
                )
                fragment.checkActivity()?.let { dialog.show(it.supportFragmentManager, "des") }
            }
        }
    }
}
