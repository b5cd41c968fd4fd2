/*
 * Callbacks an article editing row uses to ask its host for media or text actions, scrolling, and
 * change or removal updates.
 */
package cn.garbevel.syyapp.publish.presentation.article

import android.view.View

interface OnOperationClickListener {
    fun onTakeMedia(v: View,position: Int, type: String, add: Boolean)
    fun onTextAction(srcText: String, type: String, index: Int, add: Boolean)
    fun scrollToBottom(index: Int)
    fun onItemTitleChanged(text: String)
    fun onItemContentChanged()
    fun onItemRemoved()
}
