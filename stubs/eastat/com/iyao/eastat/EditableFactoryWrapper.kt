// Stand-in for eastat (com.iyao.eastat, not served): an Editable.Factory whose texts keep the spans of the
// provider's classes whole: a deletion that touches such a span deletes the span's whole text.
package com.iyao.eastat

import android.text.Editable
import android.text.SpannableStringBuilder
import com.iyao.eastat.provider.ClassProvider

class EditableFactoryWrapper(private val provider: ClassProvider) : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable = AtomicSpanText(source, provider)

    private class AtomicSpanText(source: CharSequence, private val provider: ClassProvider) :
        SpannableStringBuilder(source) {
        override fun replace(start: Int, end: Int, tb: CharSequence, tbstart: Int, tbend: Int): SpannableStringBuilder {
            var from = start
            var to = end
            if (tbend == tbstart && end > start) {
                for (kClass in provider.classes) {
                    for (span in getSpans(start, end, kClass.java)) {
                        val spanStart = getSpanStart(span)
                        val spanEnd = getSpanEnd(span)
                        if (spanStart < end && spanEnd > start) {
                            from = minOf(from, spanStart)
                            to = maxOf(to, spanEnd)
                        }
                    }
                }
            }
            return super.replace(from, to, tb, tbstart, tbend)
        }
    }
}
