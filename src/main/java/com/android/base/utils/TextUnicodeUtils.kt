package com.android.base.utils

object TextUnicodeUtils {

    /** Whether [text] holds an emoji: a surrogate pair, or a symbol of the misc symbols and dingbats blocks. */
    @JvmStatic
    fun containsEmoji(text: CharSequence?): Boolean = text?.any { isEmojiChar(it) || it.code in 0x2600..0x27BF } ?: false

    /** Whether [c] is one half of a surrogate pair, as most emoji are, so it takes two chars. */
    @JvmStatic
    fun isEmojiChar(c: Char): Boolean = Character.isSurrogate(c)
}
