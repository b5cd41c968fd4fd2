package cn.garbevel.syyapp.publish.common

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.app.base.at.AtMemberSpan
import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.models.TextTag
import com.app.base.data.models.UrlData
import com.app.base.utils.TextTagSpans

/**
 * The rich content of a post as it is sent: its text, @ mentions and links, a link carrying the
 * title fetched for it.
 */
internal fun TextTagSpans.toRichContent(text: CharSequence, urlDataList: List<UrlData>): MutableList<TextTag> =
    textToPublishTagsWithFullTitle(text, urls = urlDataList).toMutableList()

/** As [toRichContent], each mention keeping its member, so the text can be rebuilt with its spans. */
internal fun TextTagSpans.toTextTags(text: CharSequence, urlDataList: List<UrlData>): List<TextTag> =
    textToPublishTagsWithFullTitle(text, attachUser = true, urls = urlDataList)

/**
 * The text of rich content: with [editable], the text the writer edits (mentions as member spans
 * the @ helper reads back, links as their addresses, where the link finder looks for them);
 * else the text shown (links by their titles).
 */
internal fun TextTagSpans.toText(list: List<TextTag>?, editable: Boolean): CharSequence {
    if (!editable) return createTagSequence(list)
    val sb = SpannableStringBuilder()
    list.orEmpty().forEach { tag ->
        when {
            tag.isAtUser -> {
                val start = sb.length
                sb.append(tag.prefix).append(tag.text)
                val user = tag.tagData ?: SimpleGroupUser(userId = tag.id, name = tag.text)
                sb.setSpan(AtMemberSpan(getAtTextColor(), user), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tag.isLink -> sb.append(tag.url)
            tag.isText -> sb.append(tag.text)
        }
    }
    return sb
}
