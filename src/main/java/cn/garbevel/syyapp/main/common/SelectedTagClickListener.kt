/*
 * On click, if the binder has a selected tag, passes it with item to the navigator, then calls
 * onReset on any listener.
 */
package cn.garbevel.syyapp.main.common

import android.view.View

import com.app.base.data.models.Tag

internal class SelectedTagClickListener(
    private val binder: TagsTabBinder,
    private val item: List<Tag>
) : (View) -> Unit {

    override fun invoke(it: View) {
        val tag = binder.selectedTag
        if (tag != null) {
            binder.mainNavigator.selectGroupTag(tag, item)
            binder.listener?.onReset()
        }
    }
}
