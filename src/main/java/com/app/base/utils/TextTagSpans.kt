/*
 * Turns text carrying @-member spans and links into an ordered list of TextTag records, and
 * renders such lists back into CharSequences. The parsing functions take @ spans from the given
 * members, or from AtUtil's span data when none are given. Each link is added as a SimpleGroupUser
 * with id -1 so it sorts with the @ spans by startIndex. The sorted spans then cut the text into
 * "text", "at" and "a" tags. The rendering functions append each tag in order through SpanUtils or
 * a SpannableStringBuilder, and editable output restores AtMemberSpan from a tag's tagData.
 */
package com.app.base.utils

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.app.base.R
import com.app.base.at.AtMemberSpan
import com.app.base.at.AtUtil
import com.app.base.data.DataContext
import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.models.TextTag
import com.app.base.data.models.UrlData
import com.app.base.upload.video.bean.MediaBean
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.tencent.bugly.crashreport.CrashReport
import app.log.Logger

// SpanUtils 扩展 工具类
object TextTagSpans {

/**
 * Both colours are read once, when the object is first used, and both come from the same colour
 * resource.
 */
private val atTextColor: Int = ColorUtils.getColor(R.color.font_f0)
private val normalTextColor: Int = ColorUtils.getColor(R.color.font_f0)

fun getAtTextColor(): Int {
    return atTextColor
}

/**
 * A user whose userId equals this constant always shows name, never oName.
 */
private val AT_OB_NAME = "0#u-0#m_tias"
/**
 * Returns name for that constant's user, and also when oName is null or empty; otherwise it
 * returns oName.
 */
fun getDisplayName(it: SimpleGroupUser): String {
    return when {
        TextUtils.equals(it.userId, AT_OB_NAME) -> it.name
        TextUtils.isEmpty(it.oName) -> it.name
        else -> it.oName
    }
}

fun textToTags(
    text: CharSequence,
    members: List<SimpleGroupUser> = emptyList(),
    attachUser: Boolean = false
): List<TextTag> {
    val lastIndex = text.length
    // Explicit members replace the spans found in the text.
    val lists = if (members.isEmpty()) AtUtil.instance.getAllSpanData(text) else members
    // With no spans, the whole text, even an empty one, becomes a single text tag.
    if (lists.isNullOrEmpty()) return listOf(TextTag(tag = "text", text = text.toString()))
    val textTags = ArrayList<TextTag>()
    val orderedLists = lists.sortedWith(StartIndexComparator).toList()
    var start = 0
    orderedLists.forEach { user ->
        val userStart = user.startIndex
        val userEnd = user.endIndex
        // Text between the previous span end and this span is emitted. If spans overlap (userStart
        // < start), no gap text is added.
        if (userStart > start) {
            val normalText = text.subSequence(start, userStart).toString()
            textTags.add(TextTag(tag = "text", text = normalText))
        }
        val displayName = getDisplayName(user)
        textTags.add(
            TextTag(
                tag = "at", text = displayName, id = user.userId, prefix = "@",
                tagData = if (attachUser) user else null
            )
        )
        // The next gap starts after this span; text after the last span is added below.
        start = userEnd
    }
    if (start < lastIndex) {
        val normalText = text.subSequence(start, lastIndex).toString()
        textTags.add(TextTag(tag = "text", text = normalText))
    }
    return textTags
}

/** The text the user typed (its @ spans), its members attached to their tags so the text can be rebuilt. */
fun textToTags(text: CharSequence, isUserInput: Boolean): List<TextTag> = textToTags(text, attachUser = isUserInput)

/** The tags a post's text is sent as: @ members and its links (titled as [urlDataList] says). */
fun toRichContent(text: CharSequence, urlDataList: List<UrlData>): List<TextTag> = textToPublishTags(text, urls = urlDataList)

/** As [toRichContent], a link tag carrying the link's full title. */
fun toTextTags(text: CharSequence, urlDataList: List<UrlData>): List<TextTag> =
    textToPublishTagsWithFullTitle(text, urls = urlDataList)

/**
 * The text of [list]: for editing ([editable]) links stand as their addresses and @ members keep their spans;
 * else as shown (links with icon and title).
 */
fun toText(list: List<TextTag>?, editable: Boolean): CharSequence =
    if (editable) createEditableSequence(list) else createTagSequence(list)

/**
 * Builds text to edit: text tags as they are, link tags as their address, and @ tags as prefix
 * plus name. Tags of any other kind (such as "audio") add nothing, and a null list gives an empty
 * builder.
 */
private fun createEditableSequence(list: List<TextTag>?): CharSequence {
    val sb = SpannableStringBuilder()
    list?.forEach { tag ->
        when (tag.tag) {
            "text" -> sb.append(tag.text)
            "a" -> sb.append(tag.url)
            "at" -> {
                val start = sb.length
                sb.append(tag.prefix + tag.text)
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the member span.
                // Tags without tagData get no span.
                tag.tagData?.let { sb.setSpan(AtMemberSpan(atTextColor, it), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }
    }
    return sb
}

/**
 * Like textToTags, but links in urls are interleaved with the @ spans as "a" tags carrying title
 * and address.
 */
fun textToPublishTags(
    text: CharSequence,
    members: List<SimpleGroupUser> = emptyList(),
    attachUser: Boolean = false,
    urls: List<UrlData>
): List<TextTag> {
    Logger.log(">>>>text2ListForPublish.text=$text")
    val lastIndex = text.length
    val lists = if (members.isEmpty()) AtUtil.instance.getAllSpanData(text) else members
    // links are merged with the @ spans so that both are ordered by position
    val lArray = lists.toMutableList()
    // Each link is stored as a SimpleGroupUser: id -1 marks it for the check below, name holds the
    // title and image holds the address.
    urls.forEach { url ->
        lArray.add(
            SimpleGroupUser(
                id = -1,
                startIndex = url.start,
                endIndex = url.end,
                name = url.title,
                image = url.url
            )
        )
    }
    var start = 0
    val orderedLists = lArray.sortedWith(StartIndexComparatorA).toList()
    val textTags = ArrayList<TextTag>()
    // Any exception, such as a span index beyond the text, is reported through CrashReport with
    // the text. The tags built so far are still returned, so the list may be partial.
    try {
        orderedLists.forEach { user ->
            val userStart = user.startIndex
            val userEnd = user.endIndex
            if (userStart > start) {
                val normalText = text.subSequence(start, userStart)
                Logger.log(">>>>start=$start,end=$userStart,normalText=$normalText")
                textTags.add(TextTag(tag = "text", text = normalText.toString()))
            }
            // A negative id means the entry came from urls, not from a member.
            if (user.id < 0) {
                textTags.add(
                    TextTag(
                        tag = "a", text = user.name,
                        url = user.image
                    )
                )
            } else {
                val displayName = getDisplayName(user)
                val tag = TextTag(
                    tag = "at", text = displayName, id = user.userId, prefix = "@",
                    tagData = if (attachUser) user else null
                )
                textTags.add(tag)
            }
            start = userEnd
        }
        if (start < lastIndex) {
            val normalText = text.subSequence(start, lastIndex)
            textTags.add(TextTag(tag = "text", text = normalText.toString()))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        CrashReport.postCatchedException(RuntimeException("content:$text", e))
    }
    return textTags
}

/**
 * Same as textToPublishTags, except a link tag's text is the link's fullTitle, carried in groupId.
 */
fun textToPublishTagsWithFullTitle(
    text: CharSequence,
    members: List<SimpleGroupUser> = emptyList(),
    attachUser: Boolean = false,
    urls: List<UrlData>
): List<TextTag> {
    Logger.log(">>>>text2ListForPublish.text=$text")
    val lastIndex = text.length
    val lists = if (members.isEmpty()) AtUtil.instance.getAllSpanData(text) else members
    // links are merged with the @ spans so that both are ordered by position
    val lArray = lists.toMutableList()
    urls.forEach { url ->
        lArray.add(
            SimpleGroupUser(
                id = -1,
                startIndex = url.start,
                endIndex = url.end,
                name = url.title,
                image = url.url,
                groupId = url.fullTitle
            )
        )
    }
    var start = 0
    val orderedLists = lArray.sortedWith(StartIndexComparatorB)
    val textTags = ArrayList<TextTag>()
    try {
        orderedLists.forEach { user ->
            val userStart = user.startIndex
            val userEnd = user.endIndex
            if (userStart > start) {
                val normalText = text.subSequence(start, userStart)
                Logger.log(">>>>start=$start,end=$userStart,normalText=$normalText")
                textTags.add(TextTag(tag = "text", text = normalText.toString()))
            }
            if (user.id < 0) {
                textTags.add(
                    TextTag(
                        tag = "a",
                        text = if (TextUtils.equals(user.groupId, user.image)) "" else user.groupId,
                        url = user.image
                    )
                )
            } else {
                val displayName = getDisplayName(user)
                val tag = TextTag(
                    tag = "at", text = displayName, id = user.userId, prefix = "@",
                    tagData = if (attachUser) user else null
                )
                textTags.add(tag)
            }
            start = userEnd
        }
        if (start < lastIndex) {
            val normalText = text.subSequence(start, lastIndex).toString()
            textTags.add(TextTag(tag = "text", text = normalText))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        CrashReport.postCatchedException(RuntimeException("content:$text", e))
    }
    return textTags
}

/**
 * As the other form, for the links' addresses alone ([urlIds]): each place an address stands in [text] is a link,
 * titled with its address.
 */
fun textToPublishTagsWithFullTitle(text: CharSequence, urlIds: List<String>): List<TextTag> {
    // Each distinct address is matched literally (escaped) at every place it occurs, with an
    // exclusive end. For example, "see ab and ab" with ["ab","ab"] gives links at 4..6 and 11..13,
    // each titled "ab", so each renders as its address.
    val urls = urlIds.distinct().flatMap { url ->
        Regex(Regex.escape(url)).findAll(text).map { UrlData(url, it.range.first, it.range.last + 1).apply { title = url; fullTitle = url } }.toList()
    }
    return textToPublishTagsWithFullTitle(text, urls = urls)
}

/** The shown text of [list]; [withSpans] keeps the @ members on their spans (text to edit again). */
fun createTagSequence(list: List<TextTag>?, withSpans: Boolean): CharSequence = createTagSequence(list, attachUser = withSpans)

/**
 * Renders tags for display. A null or empty list gives an empty string. Each style call applies to
 * the segment just appended, and tags of other kinds add nothing.
 */
fun createTagSequence(
    list: List<TextTag>?,
    norColor: Int = normalTextColor,
    click: ClickableSpan? = null,
    attachUser: Boolean = false,
    atTextSize: Int = 14
): CharSequence {
    if (list.isNullOrEmpty()) return ""

    var spanUtils = SpanUtils()
    list.forEach { tag ->
        when (tag.tag) {
            "text" -> {
                spanUtils = spanUtils.append(tag.text)
                // A colour of 0 leaves the text in the view's own colour.
                if (norColor != 0) spanUtils = spanUtils.setForegroundColor(norColor)
            }
            "at" -> {
                // The shown name comes from DataContext's getRemarkName, given the tag's id and
                // its stored text.
                spanUtils = spanUtils
                    .append(tag.prefix + DataContext.getInstance().getRemarkName(tag.id, tag.text))
                // An invalid @ tag is plain text in norColor, with no click span or size change.
                if (tag.invalid) {
                    if (norColor != 0) spanUtils = spanUtils.setForegroundColor(norColor)
                } else {
                    if (click != null) {
                        spanUtils = spanUtils.setClickSpan(click)
                    }
                    spanUtils = spanUtils.setFontSize(atTextSize, true)
                        .setClickSpan(click ?: object : ClickableSpan() {
                            override fun onClick(widget: View) {}
                        })
                    // AtMemberSpan is restored only when attachUser is set and the tag carries its
                    // user.
                    if (attachUser) {
                        tag.tagData?.let {  spanUtils = spanUtils.setSpans(AtMemberSpan(atTextColor, it)) }
                    }
                }
            }
            "a" -> {
                // The link icon is shown only when no click handler is given.
                if (click == null) {
                    spanUtils = spanUtils.appendImage(R.drawable.app_base_icon_link, SpanUtils.ALIGN_CENTER)
                }
                spanUtils = spanUtils
                    .append(if (TextUtils.isEmpty(tag.text)) {
                        // An untitled link shows its address, cut to its first 36 characters plus
                        // "..." when longer; a 40-character address shows 36 characters then
                        // "...".
                        if (tag.url.length > 36) tag.url.substring(0, 36)+"..." else tag.url
                    } else {
                        // A title longer than 18 characters is cut to 18 plus "...".
                        if (tag.text.length > 18) tag.text.substring(0, 18)+"..." else tag.text
                    })
                    .setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
                if (click != null) {
                    spanUtils = spanUtils.setClickSpan(click)
                } else {
                    spanUtils = spanUtils.setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                        }
                    })
                }
            }
        }
    }
    return spanUtils.create()
}

/**
 * Renders tags as text without click spans: text and @ tags in normalTextColor. With rawUrl, links
 * are their plain address; otherwise they get the icon plus a shortened title or address in the
 * link colour, as in createTagSequence.
 */
fun createPlainSequence(
    list: List<TextTag>?,
    rawUrl: Boolean
): CharSequence {
    if (list.isNullOrEmpty()) return ""

    var spanUtils = SpanUtils()
    list.forEach { tag ->
        when (tag.tag) {
            "text" -> {
                spanUtils = spanUtils.append(tag.text).setForegroundColor(normalTextColor)
            }
            "at" -> {
                spanUtils = spanUtils
                    .append(tag.prefix + DataContext.getInstance().getRemarkName(tag.id, tag.text))
                    .setForegroundColor(normalTextColor)
            }
            "a" -> {
                if (rawUrl) {
                    spanUtils = spanUtils
                        .append(tag.url)
                        .setForegroundColor(normalTextColor)
                    // Skips the icon form for this tag only; the loop goes on to the next tag.
                    return@forEach
                }
                spanUtils = spanUtils
                    .appendImage(R.drawable.app_base_icon_link, SpanUtils.ALIGN_CENTER)
                    .append(if (TextUtils.isEmpty(tag.text)) {
                        if (tag.url.length > 36) tag.url.substring(0, 36)+"..." else tag.url
                    } else {
                        if (tag.text.length > 18) tag.text.substring(0, 18)+"..." else tag.text
                    })
                    .setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
            }
        }
    }
    return spanUtils.create()
}
/**
 * Marks start..end of sb in place with a span that does nothing when clicked and draws the range
 * in bold, then returns the same builder.
 */
fun applyStyledSpan(sb: SpannableStringBuilder, color: Int, textSize: Float, start: Int, end: Int): SpannableStringBuilder {
    Logger.log("===start:$start end:$end")
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
        }
        override fun updateDrawState(ds: TextPaint) {
            // A colour of 0 or a size of 0 leaves that paint value as the view set it.
            if (color != 0) {
                ds.color = color
            }
            if (textSize != 0f) {
                ds.textSize = textSize
            }
            ds.isUnderlineText = false  // true 就是点击有下划线，false无下划线
            ds.setStrokeWidth(0.6f)  // 设置加粗
            ds.style = Paint.Style.FILL_AND_STROKE
        }
    }
    // INCLUSIVE_EXCLUSIVE takes text inserted at start into the span but not text inserted at end.
    sb.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return sb
}

/**
 * Maps a MediaBean to an "audio" tag: du is converted with toInt, and qid is stored as a string
 * id. The renderers here have no "audio" branch, so this tag adds no text.
 */
fun MediaBean.toAudionTag(): TextTag {
    return TextTag(
        tag = "audio",
        duration = du.toInt(),
        id = qid.toString(),
        url = url
    )
}
}
