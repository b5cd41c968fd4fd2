package cn.garbevel.syyapp.main.presentation.tag

import android.view.View
import cn.garbevel.syyapp.main.presentation.tag.binder.TagManagerItemBinder
import cn.garbevel.syyapp.module_group.data.StickLabel

// Passes a click on a label item to the binder's listener, if one is set.
internal class TagItemBinderLabelClick(
    private val binder: TagManagerItemBinder,
    private val item: StickLabel
) : (View) -> Unit {

    /**
     * The clicked view is ignored; only the bound item reaches the listener.
     */
    override fun invoke(view: View) {
        binder.clickListener()?.onLabelClick(item)
    }
}
