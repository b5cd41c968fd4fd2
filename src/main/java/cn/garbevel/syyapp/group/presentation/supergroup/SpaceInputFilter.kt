/*
 * InputFilter that rejects an insertion only when the source is null or exactly a single space,
 * returning an empty string. Any other input, including text that contains spaces, passes
 * unchanged.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class SpaceInputFilter internal constructor() : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence {
        return if (TextUtils.equals(
                source, " "
            ) || source == null
        ) "" else source
    }
}
