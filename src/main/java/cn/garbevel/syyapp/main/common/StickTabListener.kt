/*
 * TabLayout listener that bolds the selected tab's text view, the one tagged "tag", and records
 * the selection on the owning TagsTabBinder. On selection it stores the tab position, takes the
 * matching stickLabels ID and notifies owner.listener. Unselecting resets the typeface to normal.
 * Tab positions must line up with stickLabels indexes.
 */
package cn.garbevel.syyapp.main.common

import android.graphics.Typeface
import android.widget.TextView

import com.app.base.data.api.StickLabel
import com.google.android.material.tabs.TabLayout

internal class StickTabListener internal constructor(private val owner: TagsTabBinder, private val stickLabels: List<StickLabel>) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs without a custom view are ignored entirely.
        if (tab?.customView == null){
            return
        }
        // runCatching swallows any exception in the block, such as a position outside stickLabels,
        // so a failed selection leaves the remaining state updates undone.
        kotlin.runCatching {

        val textView = tab.customView?.findViewWithTag<TextView>("tag")

        // 找不到标签文本时同样按选中处理
        val render = textView?.run {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            val text = textView.text
            // Empty text leaves the tab bold but skips the selection update and the callback.
            if (text.isNullOrEmpty()){
                false
            } else {
                owner.currentTextView = textView
                true
            }
        } ?: true

        if(render){
            owner.selectedIndex = tab.position
            // This relies on stickLabels having an entry at every tab position.
            owner.selectedId = stickLabels[owner.selectedIndex].ID
            owner?.listener?.let { listener ->
                listener.onTagClick(
                        owner.selectedIndex,
                        tab.customView!!,
                        ""
                )
            }
        }

        }
    }

    /**
     * Undoes the bold applied in onTabSelected. Tabs without a tagged text view are left
     * unchanged.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.apply {
            findViewWithTag<TextView>("tag")?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)//正常
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
