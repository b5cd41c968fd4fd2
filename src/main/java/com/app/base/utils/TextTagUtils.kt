// In the package its callers (main's feed and comment view models) import.
package com.app.base.utils

import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.models.TextTag

object TextTagUtils {
    /** A comment's text as rich-content tags: plain text runs and @mentions of the given members. */
    fun parseTextTags(text: CharSequence, members: List<SimpleGroupUser>): List<TextTag> = TextTagSpans.textToTags(text, members)
}
