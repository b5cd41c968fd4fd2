/*
 * Builds a mention name for a group user, attaching the user itself as a span over the whole text;
 * no edit-text setup is needed.
 */
package cn.garbevel.syyapp.main.presentation.comment.mention

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.widget.EditText

import com.app.base.data.models.SimpleGroupUser

class DefaultMentionFormatter: MentionFormatter {
    private fun SimpleGroupUser.buildSpan(): Spannable {
        return SpannableString.valueOf(getSpannedName()).apply {
            // Exclusive bounds keep text typed at either edge outside the mention span.
            arrayOf(this@buildSpan).forEach { span ->
                setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun buildSpannedName(user: SimpleGroupUser): Spannable {
        return user.buildSpan()
    }

    override fun prepareEditText(v: EditText) {
    }
}
