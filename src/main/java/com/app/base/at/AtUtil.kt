/*
 * Inserts and tracks @-mentions in an EditText, where each mention is an "@name" run carrying an
 * AtMemberSpan plus bold and typeface spans. addAt writes mentions, and SelectionSyncListener
 * widens the cursor or selection so a mention is selected whole. isInputAt detects a typed "@",
 * and isRemoveAt deletes whatever part of a mention an edit left behind. getAllSpanData and
 * getAllSpanSize read mentions back from the spans. Callers reach these methods through the shared
 * instance in the companion object.
 */
package com.app.base.at

import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.widget.EditText
import com.app.base.R
import com.app.base.data.models.SimpleGroupUser
import com.blankj.utilcode.util.ColorUtils

// 艾特工具类
class AtUtil {
    /**
     * 静态内部
     */
    private object SingletonHolder {
        /**
         * Created when SingletonHolder is first touched; the setter is private, so the companion's
         * instance always returns this one object.
         */
        var instance: AtUtil = AtUtil()
            private set
    }



    /**
     * 添加@(默认show,如果空昵称就是@ ，否则@+名字)
     * 后面添加默认添加个空格
     */
    fun addAt(editText: EditText, data: SimpleGroupUser, color: Int) {
        // An empty name gives "@ ", so the span still covers two characters; otherwise a name Ann
        // gives "@Ann".
        val show = ("@"+if(data.name.isEmpty()) " " else data.name  )
        var span = SpannableString(show)
        // Used when color is 0, so callers can pass 0 to get the default mention color.
        val tmpColor = ColorUtils.getColor(R.color.app_main_b1)
        // EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge of the mention outside its
        // spans.
        span.setSpan(
            AtMemberSpan(
                if (color==0) tmpColor else color,
                data,
            ), 0, show.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            show.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            TypefaceSpan("sans-serif-light"),
            0,
            show.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A cursor inside the text (0 until length) inserts there; a cursor at the end, or at -1,
        // appends. E.g. text "hi there", cursor 3, mention "@Ann": the mention goes in at 3 and
        // the space at 3 + 4 = 7.
        val startPosition = editText.selectionStart
        // 如果居中
        if (startPosition in 0 until editText.editableText.length) {
            editText.editableText.insert(startPosition, span)
                .insert(span.length + startPosition, " ")
        } else {
            editText.editableText
                .append(span)
                .append(" ")
        }
    }

    /**
     * 添加at
     */
    fun addAtSelectionChangeListener(editText: AtSelectionEditText) {
        // The listener keeps the same editText so it can call setSelection back on it.
        editText.addOnSelectionChangeListener(SelectionSyncListener(editText))
    }

    /**
     * 删除光标前的字母
     */
    fun deleteSelectionBeforeStr(editText: AtSelectionEditText) {
        val editable = editText.text
        if (editable != null) {
            // Removes the single character right before selectionStart.
            val index = editText.selectionStart
            editable.delete(index - 1, index)
        }
    }

    /**
     * 拿到全部数据
     */
    fun getAllSpanData(charSequence: CharSequence): MutableList<SimpleGroupUser> {
        // Only SpannableStringBuilder text is read; any other CharSequence gives an empty list.
        if (charSequence is SpannableStringBuilder) {
            val ssb: SpannableStringBuilder = charSequence
            val spannableStringBuilders = ssb.getSpans(0, ssb.length, AtMemberSpan::class.java)
            val listUserMaps = arrayListOf<SimpleGroupUser>()
            for (spans in spannableStringBuilders) {
                // Writes the span's current range into the same SimpleGroupUser object the span
                // holds, so the returned users carry their positions in this text.
                spans.user.startIndex = ssb.getSpanStart(spans)
                spans.user.endIndex = ssb.getSpanEnd(spans)
                listUserMaps.add(spans.user)
            }
            return listUserMaps
        }
        return arrayListOf()
    }

    /**
     * 拿到全部@的数量
     */
    fun getAllSpanSize(editText: AtSelectionEditText): Int {
        // Counts AtMemberSpan instances; text that is not a SpannableStringBuilder counts as 0.
        if (editText.text is SpannableStringBuilder) {
            val ssb: SpannableStringBuilder = editText.text as SpannableStringBuilder
            val spannableStringBuilders = ssb.getSpans(0, ssb.length, AtMemberSpan::class.java)
            return spannableStringBuilders.size
        }
        return 0
    }


    /**
     * 将选择修改同步到EditText
     */
    class SelectionSyncListener(private val editText: AtSelectionEditText) :
        AtSelectionEditText.OnSelectionChangeListener {
        override fun onSelectionChange(selStart: Int, selEnd: Int) {
            if (editText.text is SpannableStringBuilder) {
                val ssb: SpannableStringBuilder = editText.text as SpannableStringBuilder
                val spannableStringBuilders =
                    ssb.getSpans(0, ssb.length, AtMemberSpan::class.java)
                for (spans in spannableStringBuilders) {
                    val spanStart: Int = ssb.getSpanStart(spans)
                    val spanEnd: Int = ssb.getSpanEnd(spans)
                    // Each mention is tested against the original selStart and selEnd, not against
                    // edges moved by an earlier mention.
                    var selStart0 = selStart
                    var selEnd0 = selEnd
                    //在这一段中
                    var isSpan = false
                    // A selection edge strictly inside a mention (after the @, before its end) is
                    // pushed out to that mention's boundary.
                    if (spanStart + 1 <= selStart && spanEnd > selStart) {
                        selStart0 = spanStart
                        isSpan = true
                    }
                    if (spanStart + 1 <= selEnd && spanEnd > selEnd) {
                        selEnd0 = spanEnd
                        isSpan = true
                    }
                    //如果扩大了范围
                    if (isSpan) {
                        // setSelection re-enters onSelectionChange; with both edges now on the
                        // boundaries neither test matches, so it stops. E.g. mention 3..7, tap at
                        // 5: both tests hit and the selection becomes 3..7; the recheck finds 3
                        // not ≥ 4 and 7 not < 7.
                        editText.setSelection(selStart0, selEnd0)
                    }
                }
            }
        }
    }

    /**
     * 判断是否输入@
     */
    fun isInputAt(beforeStr: String, afterStr: String, editSelectionEnd: Int): Boolean {
        // 长度在增加
        if (afterStr.isNotEmpty() && (beforeStr.isEmpty() || afterStr.length > beforeStr.length)) {
            // Returns true only when the text grew (or was empty before) and the character just
            // before editSelectionEnd is "@". E.g. "hi" to "hi@" with end 3 checks index 2, which
            // is "@".
            if (editSelectionEnd - 1 >= 0 && afterStr.subSequence(editSelectionEnd - 1, editSelectionEnd) == "@") {
                return true
            }
        }
        return false
    }

    /**
     * 是否删除@
     */
    fun isRemoveAt(
        editText: EditText,
        watcher: TextWatcher?,
        beforeStr: CharSequence?,
        afterStr: CharSequence?,
        s: Editable?,
        editSelectionStart: Int,
        editSelectionEnd: Int
    ): Boolean {
        // The watcher is detached while isRemoveAt edits s, so those deletions do not fire it
        // again; it is then reattached.
        editText.removeTextChangedListener(watcher)
        val isRemove = isRemoveAt(beforeStr, afterStr, s, editSelectionStart, editSelectionEnd)
        editText.addTextChangedListener(watcher)
        return isRemove
    }

    /**
     * 判断是否删除@
     */
    private fun isRemoveAt(
        beforeStr: CharSequence?,
        afterStr: CharSequence?,
        s: Editable?,
        editSelectionStart: Int,
        editSelectionEnd: Int
    ): Boolean {
        // Empty before or after text, text that is not a SpannableStringBuilder, or text that did
        // not shrink never counts as removing a mention.
        if (TextUtils.isEmpty(afterStr) || TextUtils.isEmpty(beforeStr)) {
            return false
        }
        if (afterStr is SpannableStringBuilder && beforeStr is SpannableStringBuilder) {
            // 长度在减少
            if (afterStr.length < beforeStr.length) {
                var isRemove = false
                // Mention ranges come from beforeStr, the text before the edit, while deletions
                // are applied to s, the current text.
                val spannableStringBuilders = beforeStr.getSpans(
                    0, beforeStr.length,
                    AtMemberSpan::class.java
                )
                spannableStringBuilders.forEach {
                    val spanStart = beforeStr.getSpanStart(it)
                    val spanEnd = beforeStr.getSpanEnd(it)
                    var isSpanRemove = false
                    when {
                        //如果是一开始进入着
                        editSelectionStart == editSelectionEnd && editSelectionEnd == spanEnd -> {
                            // Collapsed cursor at the mention's end, as with a backspace into it:
                            // the rest of the mention is removed. E.g. "@Ann " with span 0..4 and
                            // cursor 4, a backspace gives "@An "; end = 4 - (5 - 4) = 3, and
                            // delete(0, 3) leaves " ".
                            isSpanRemove = true
                            if (s != null) {
                                var end = spanEnd - (beforeStr.length - s.length)
                                // Clamps end to the current length so the delete stays in bounds.
                                if (end > s.length) {
                                    end = s.length
                                }
                                s.delete(spanStart, end)

                            }
                        }
                        //如果要大选删除@
                        editSelectionStart <= spanStart && editSelectionEnd >= spanEnd -> {
                            // The selection covered the whole mention, so the edit already removed
                            // it; the whole call returns false at once, without checking later
                            // mentions.
                            return false
                        }
                        //如果要部分删除@
                        editSelectionStart <= spanStart && editSelectionEnd > spanStart -> {
                            // The selection began before the mention and ended inside it, so the
                            // mention's tail, now at editSelectionStart, is deleted. E.g. "x@Ann
                            // y" with span 1..5: deleting 0..3 gives "nn y", and delete(0, 0 + 5 -
                            // 3) leaves " y".
                            if (s != null) {
                                s.delete(
                                    editSelectionStart,
                                    editSelectionStart + spanEnd - editSelectionEnd
                                )
                            }
                            isSpanRemove = true
                        }
                        // The selection began inside the mention and ran past its end, so the head
                        // left before editSelectionStart is deleted. E.g. "x@Ann y" with span
                        // 1..5: deleting 3..6 gives "x@Ay", and delete(1, 3) leaves "xy".
                        editSelectionStart + 1 <= spanEnd && editSelectionEnd >= spanEnd -> {
                            if (s != null) {
                                s.delete(spanStart, editSelectionStart)
                            }
                            isSpanRemove = true
                        }
                    }
                    if (isSpanRemove) {
                        // Each handled mention loses its AtMemberSpan in beforeStr, and isRemove
                        // records that at least one was handled.
                        beforeStr.removeSpan(it)
                        isRemove = true
                    }
                }
                return isRemove
            }
        }


        return false
    }

    companion object {
        val instance: AtUtil
            get() = SingletonHolder.instance
    }
}
