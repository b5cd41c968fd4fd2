/*
 * On click, passes the bound tag's groupId and the captured items to the binder's listener,
 * ignoring clicks when nothing is bound.
 */
package cn.garbevel.syyapp.main.common

import android.view.View

class PostTagsBinderClickListener(
    private val binder: PostTagsBinder,
    private val items: List<*>
) : (View) -> Unit {

    override fun invoke(it: View) {
        val tag = binder.getItem() ?: return
        binder.listener.onGroupClick(tag.groupId, items)
    }
}
