/*
 * Forwards both formatting calls to a delegate that can be set or swapped after construction.
 */
package cn.garbevel.syyapp.main.presentation.comment.mention

import android.text.Spannable
import android.widget.EditText

import com.app.base.data.models.SimpleGroupUser

class DelegatingMentionFormatter : MentionFormatter {
    var delegate: MentionFormatter? = null

    /**
     * Without a delegate, building a name throws, while prepareEditText does nothing.
     */
    override fun buildSpannedName(user: SimpleGroupUser): Spannable =
        delegate?.buildSpannedName(user) ?: throw NullPointerException("method: null")

    override fun prepareEditText(v: EditText) {
        delegate?.prepareEditText(v)
    }
}
