/*
 * Contract for mention formatting: turn a user into a spannable name and prepare the edit text
 * that shows mentions.
 */
package cn.garbevel.syyapp.main.presentation.comment.mention

import android.text.Spannable
import android.widget.EditText

import com.app.base.data.models.SimpleGroupUser

interface MentionFormatter {
    // note: 可以为名字添加style之类的
    fun buildSpannedName(user: SimpleGroupUser): Spannable
    fun prepareEditText(v: EditText)
}
