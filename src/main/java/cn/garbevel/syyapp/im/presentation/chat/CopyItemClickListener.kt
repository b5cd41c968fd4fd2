/*
 * Copy action for the select-text tip popup: copies the holder's current selectedText through
 * copyText.
 */
package cn.garbevel.syyapp.im.presentation.chat

import com.syy.selecttext.ui.SelectTextTipPop

class CopyItemClickListener(
    private val holder: TextMessageViewHolder
) : SelectTextTipPop.OnSeparateItemClickListener {
    override fun onClick() {
        holder.copyText(holder.selectedText)
    }
}
