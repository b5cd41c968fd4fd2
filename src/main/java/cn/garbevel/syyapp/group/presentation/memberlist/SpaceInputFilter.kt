/*
 * Drops an insertion that is exactly one space by returning empty text; pasted text with spaces,
 * like "a b", passes unchanged.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class SpaceInputFilter internal constructor() : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        return if (TextUtils.equals(source, " ") || source == null) {
            ""
        } else {
            source
        }
    }
}
