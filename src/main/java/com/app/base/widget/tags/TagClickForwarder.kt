/*
 * Turns a tag click into single selection across its TagGroup, then passes the click and the tag's
 * index to the group's listener.
 */
package com.app.base.widget.tags

import android.view.View
import com.android.base.utils.common.withItems

class TagClickForwarder(private val group: TagGroup) : TagView.TagClickListener {

    override fun onTagClick(view: View, text: String?) {
        group.tagViews.withItems {
            for (tagView in this) {
                if (tagView == view) {
                    tagView.setTagSelected(true)
                } else {
                    tagView.setTagSelected(false)
                }
            }
            // indexOf gives -1 for a view missing from tagViews, and that case is reported as
            // index 0.
            val index = group.tagViews.indexOf(view).let { if (it < 0) 0 else it }
            group.clickListener?.onTagClick(index, view, text)
        }
    }

    /**
     * Long clicks are ignored.
     */
    override fun onTagLongClick(view: View, text: String?) {

    }
}
