/*
 * Builds styled CharSequence text for feed posts: a header line with the author nick, an arrow
 * icon and a clickable group name, formatted reply previews, and the post body followed by
 * numbered photo captions. The methods keep no state between calls apart from the vals set up in
 * init: the colors, the two measuring paints and contentWidth. buildGroupSpan measures the nick,
 * the arrow and the group name with those paints. When the header is too wide, it splits the group
 * name over two lines at the first character that overflows. Clickable parts are handed to span
 * classes that receive this builder and the post or media data.
 */
package cn.garbevel.syyapp.main.common

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator

import com.app.base.data.DataContext
import com.app.base.data.api.CommentReplies
import com.app.base.data.api.FeedInfo
import com.app.base.data.api.MixMedia
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.models.Tag
import com.app.base.data.utils.SuperIconUtil
import com.app.base.utils.TextTagSpans
import com.app.base.widget.ExpandableTextView
import com.app.base.widget.SizeColorSpan
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.internal.Ref

/**
 * 帖子 内容构造类
 *
 */
@ActivityScoped
class PostTextBuilder @Inject constructor(@ActivityContext internal val context: Context, internal val mainNavigator: MainNavigator) {
    /**
     * Maximum header width in pixels: screen width minus dpToPx(84). buildGroupSpan compares
     * measured header widths against it.
     */
    private val contentWidth: Int
    private val nameColor = ColorUtils.getColor(R.color.font_f0)
    private val contentColor = ColorUtils.getColor(R.color.font_f1)
    private val contentSubColor = ColorUtils.getColor(R.color.font_f0)
    /**
     * Sized to 17 dp in init to match the nick's setFontSize(17, true), so measureText
     * approximates the rendered nick width.
     */
    private val nickPaint: TextPaint
    /**
     * Sized to 14 dp to match the group name's setFontSize(14, true).
     */
    private val groupPaint: TextPaint

    /**
     * Computed once per activity scope, so contentWidth reflects the screen width at construction
     * time.
     */
    init {
        //内容最大宽度
        contentWidth = ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(84)
        SizeColorSpan(DimenUtils.dpToPx(14), ColorUtils.getColor(R.color.app_main_b1))
        //计算间距
        val mainFeedItemPostTextView = LayoutInflater.from(context)
                .inflate(R.layout.main_feed_item_post, null, false)
        // Exact screen width and at-most screen height give the inflated item real measured
        // dimensions before its views are read.
        mainFeedItemPostTextView.measure(
                View.MeasureSpec.makeMeasureSpec(
                        ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        ScreenUtils.getScreenHeight(), View.MeasureSpec.AT_MOST))
        val expandableTextView = mainFeedItemPostTextView
                .findViewById<ExpandableTextView>(R.id.feedTvPostText)
        val textPaint = expandableTextView.getContentView()!!.paint
        nickPaint = TextPaint()
        nickPaint.textSize = DimenUtils.dpToPx(17).toFloat()
        groupPaint = TextPaint()
        groupPaint.textSize = DimenUtils.dpToPx(14).toFloat()
        val measuredWidth = expandableTextView.measuredWidth
        val textPadding = expandableTextView.paddingLeft + expandableTextView.paddingRight
        DimenUtils.dpToPx(2)
    }

    /**
     * Appends the nick and the arrow, an optional super icon, then a space and the group name at
     * 14 dp. The three setSpan calls cover the last groupName.length characters, which is correct
     * only because the group name is appended last. With an empty name that range is empty.
     * SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end take on the color and the click.
     */
    fun buildHeaderSpan(info: FeedInfo,
                        commentNum: Int,
                        praiseNum: Int): CharSequence {
        //作者名
        val postAutherName = info.user?.nick ?: ""
        // The super icon depends only on subGroup being non-null, separately from which group name
        // is shown.
        val hasGroup = info.subGroup != null
        //所属圈子名
        val groupName = info.group?.name ?: ""
        val spanUtils = SpanUtils()
        spanUtils.append(
                postAutherName + " ").setForegroundColor(contentColor)
                .setFontSize(17, true)
                .appendImage(R.drawable.main_arrow_item, SpanUtils.ALIGN_CENTER)
        if (hasGroup) {
            spanUtils.append(" ").appendImage(
                    SuperIconUtil.getSuperIconResource(),
                    SpanUtils.ALIGN_CENTER)
        }
        spanUtils.append(" $groupName").setFontSize(14, true)
        val result = spanUtils.create()
        result.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.app_main_b1)),
                result.length - groupName.length, result.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        result.setSpan(FeedGroupNameClickSpan(this, info),
                result.length - groupName.length, result.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        result.setSpan(SizeColorSpan(DimenUtils.dpToPx(14), ColorUtils.getColor(R.color.app_main_b1)),
                result.length - groupName.length, result.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        return result
    }

    /**
     * 构建群名
     */
    fun buildGroupSpan(
            nick: String, groupName: CharSequence, groupId: String,
            postId: String,
            simpleGroupInfo: SimpleGroupInfo?, superIconWidth: Int = 0):
            SpannableStringBuilder {
        // Width left for the header after the super icon. For example, with contentWidth 828 and
        // superIconWidth 0 this is 828. With a nick plus arrow of 300 and a group name of 600, the
        // header is 900 > 828, so the split branch runs.
        val nickWidth = contentWidth - superIconWidth
        // The Ref holders are passed into the click spans, which therefore share the same mutable
        // objects as this method.
        val groupNameRef = Ref.ObjectRef<CharSequence>()
        groupNameRef.element = groupName
        // An empty nick or group name yields an empty builder, with no header and no click spans.
        if (nick.isEmpty() || groupNameRef.element.isEmpty()) return SpannableStringBuilder("")
        //作者
        var spanUtilsObjectRef = Ref.ObjectRef<SpanUtils>()
        spanUtilsObjectRef.element = SpanUtils()
        val headAuthorStr = SpanUtils()
                .append("$nick ").setForegroundColor(contentColor)
                .setFontSize(17, true).create()

        val headArrowSpan = SpanUtils()
                .appendImage(R.drawable.main_arrow_item, SpanUtils.ALIGN_CENTER)
                .create()

        val headGroupSpan = SpanUtils()
                .append(groupNameRef.element)
                .setFontSize(14, true)
                .create()
        val nickfloat = nickPaint.measureText(headAuthorStr, 0, headAuthorStr.length)
        val arrowfloat = nickPaint.measureText(headArrowSpan, 0, headArrowSpan.length)
        val groupfloat = groupPaint.measureText(headGroupSpan,
                0, headGroupSpan.length)
        val hasBreak = Ref.BooleanRef()
        hasBreak.element = false
        val headerFirstPartWidth = nickfloat + arrowfloat
        val headerWidth = headerFirstPartWidth + groupfloat

        // The loop grows a group-name prefix one character at a time until nick, arrow and prefix
        // exceed nickWidth. In the example above, it stops at the first prefix wider than 528. If
        // no prefix overflows, nothing is appended and create() below returns an empty result.
        if (headerWidth > nickWidth) {
            var headerSpanWidth = 0
            // headerSpanWidth equals spanIndex on each pass, so the prefix tested is the
            // characters up to and including spanIndex.
            for (spanIndex in 0 until headGroupSpan.length) {
                //截取到第 i 个字符（含）

                val groupSpan = headGroupSpan[spanIndex]
                val headNextSpans = headGroupSpan.subSequence(0, headerSpanWidth + 1)
                //测量已截取部分宽度
                val currentSpanWidth = groupPaint.measureText(headNextSpans.toString())

                if (headerFirstPartWidth + currentSpanWidth > nickWidth) {
                    //最后一个字符 已经大于
                    headerSpanWidth = headerSpanWidth.coerceAtLeast(0)
                    // The prefix excludes the character that overflowed. If the very first
                    // character overflows, headerSpanWidth is 0: the first line gets an empty
                    // group part and the whole name moves after the line break.
                    val maxLengthStr = headGroupSpan.subSequence(0, headerSpanWidth)
                    val remainGroup = headGroupSpan.subSequence(headerSpanWidth, headGroupSpan.length)

                    // The part before the break and the remainder each get their own click span
                    // class, built with identical arguments.
                    spanUtilsObjectRef.element = spanUtilsObjectRef.element!!
                            .append("$nick ").setForegroundColor(contentColor)
                            .setFontSize(17, true)
                            .appendImage(R.drawable.main_arrow_item, SpanUtils.ALIGN_CENTER)
                            .append(maxLengthStr).setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
                            .setFontSize(14, true)
                            .setClickSpan(GroupNameClickSpan(this,
                                    headGroupSpan, nickfloat,
                                    arrowfloat, nickWidth,
                                    spanUtilsObjectRef, nick,
                                    groupId, groupNameRef,
                                    postId, hasBreak))
                            .append("\n").append(remainGroup)
                            .setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
                            .setFontSize(14, true)
                            .setClickSpan(GroupNameClickSpanAlt(this,
                                    headGroupSpan, nickfloat,
                                    arrowfloat, nickWidth,
                                    spanUtilsObjectRef, nick,
                                    groupId, groupNameRef,
                                    postId, hasBreak))
                    // This is set after the spans are built, but they hold this same BooleanRef,
                    // so they later read true.
                    hasBreak.element = true
                    break
                }
                headerSpanWidth++
            }
        } else { //正常非收缩部分
            // When the header fits on one line, a space separates the arrow from the group name,
            // whereas the split branch appends the name directly after the arrow.
            spanUtilsObjectRef.element = spanUtilsObjectRef.element!!
                    .append("$nick ").setForegroundColor(contentColor)
                    .setFontSize(17, true)
                    .appendImage(R.drawable.main_arrow_item, SpanUtils.ALIGN_CENTER)

                    .append(" ${groupNameRef.element}")
                    .setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
                    .setFontSize(14, true)
                    .setClickSpan(GroupNameClickSpanShort(this, groupId, groupNameRef, postId))
        }
        val headerSpan = spanUtilsObjectRef.element!!.create()
        return headerSpan
    }

    /**
     * A null or empty input returns a new empty list. Otherwise the same list is returned, with
     * formatText filled in on its items.
     */
    fun formatReplyTexts(replyies: List<CommentReplies>?): List<CommentReplies> {
        var replyies = replyies
        if (replyies == null || replyies.isEmpty()) return ArrayList()
        // Only the first 10 replies are formatted. Later items keep whatever formatText they
        // already had.
        val maxLength = Math.min(replyies!!.size, 10)
        for (index in 0 until maxLength) {
            val spanUtils = SpanUtils()
            val reply = replyies[index]
            // The display name is resolved through DataContext from the reply's userId and
            // userName.
            val replyName = DataContext.getInstance().getRemarkName(reply.userId, reply.userName)
            val replySpanString = "$replyName: "
            val replySpan = spanUtils.append(replySpanString).setForegroundColor(nameColor).setBold()
                    .setFontSize(14, true)
            // Applies the light typeface to the segment just appended, the name and colon, before
            // the body text is added.
            replySpan.setSpans(
                    TypefaceSpan("sans-serif-light"))
            replySpan.append(
                    TextTagSpans.createTagSequence(reply.richContent, 0,
                            null, false)).setFontSize(14, true)

            val content = replySpan.create()

            // Mutates the reply object in place. Callers see the change through both the returned
            // list and the argument.
            reply.formatText = content
        }
        return replyies
    }


    /**
     * For type 1, returns only the content at 17 dp. Otherwise it returns the content, a line
     * break, then one "图N" clickable label and caption per photo that has a description. If there
     * is neither content nor any description, it returns an empty string.
     */
    fun buildContentSpan(moduleFlag: String,
                         activityTag: Tag,
                         content: CharSequence,
                         photos: List<MixMedia>,
                         id: String,
                         type: Int): CharSequence {

        //类型为 1 时只显示文本内容
        if (type == 1) {
            val spanUtils = SpanUtils()
            if (content.isNotEmpty()) {
                spanUtils.append(content).setFontSize(17, true)
            }
            return spanUtils.create()
        }
        //是否有标签
        val hasDesc = photos.any { it.desc.isNotEmpty() }

        //如果没有图片的描述  也没有文本描述 则直接返回为空
        if (content.isEmpty() && !hasDesc) return ""

        val spanUtils = SpanUtils()
        if (content.isNotEmpty()) {
            spanUtils.append(content).setFontSize(17, true)
        }


        //图片标签列表
        val firstDesc = photos.firstOrNull { !TextUtils.isEmpty(it.desc) }
        // A line break separates the body from the captions only when both exist.
        if (firstDesc != null && !TextUtils.isEmpty(content)) {
            spanUtils.appendLine()
        }

        // Index just past the last described photo. For example, descriptions ["a", "", "b", ""]
        // give lastIndex 3: index 0 gets a line break, and index 2 does not, because 2 < 2 fails.
        val lastIndex = photos.indexOfLast { it.desc.isNotEmpty() } + 1

        photos.forEachIndexed { index, media ->
            val endIndex = index + 1
            if (media.desc.isNotEmpty()) {

                // N is the photo's 1-based position in the full list, so undescribed photos still
                // consume numbers. In the example, "b" is labeled 图3.
                spanUtils
                        .append("图$endIndex  ")
                        .setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
                        .setFontSize(17, true)
                        .setClickSpan(MediaTagSpan(this, media, activityTag))
                        .append(media.desc)
                        .setForegroundColor(contentColor)
                        .setFontSize(17, true)

                // No line break after the last described photo in the list.
                if (index < lastIndex - 1) {
                    spanUtils.appendLine()
                }
            }
        }

        return spanUtils.create()
    }
}
