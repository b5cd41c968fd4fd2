package cn.garbevel.syyapp.group.presentation.memberlist

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

/**
 * 禁止输入空格
 */
internal class NoSpaceInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // Only a source that is exactly one space is dropped; pasted text keeps its spaces.
        return if (TextUtils.equals(source, " ") || source == null) "" else source
    }
}
