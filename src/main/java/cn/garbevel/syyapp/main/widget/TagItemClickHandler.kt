/*
 * A click handler that passes its StickLabel to the adapter's listener, if one is set.
 */
package cn.garbevel.syyapp.main.widget

import android.view.View

import cn.garbevel.syyapp.module_group.data.StickLabel

 class TagItemClickHandler(private val item: StickLabel, private val adapter: TagListAdapter, private val position : Int) : (View) -> Unit
 {
    override fun invoke(it: View) {
        adapter.tagsAdapterListener?.onTagClick(item)
    }
}
