/*
 * Forwards a long press on a TagView to its click listener with the saved text, and always
 * consumes the event.
 */
package com.app.base.widget.tags

import android.view.View

class TagLongClickListener(private val tagView: TagView) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (tagView.clickListener != null) {
            tagView.clickListener!!.onTagLongClick(tagView, tagView.savedText.toString())
        }
        return true
    }

}
