/*
 * Renders a post header as a single clickable TextView line: the poster's name (the remark, or the
 * nick when the remark is empty), then optionally a divider, a super-group icon and the group's
 * name. The public bindData turns a PostVO or ActivityEventVO into PostHeaderData, and the private
 * bindData applies page rules to decide which group text to show and builds the spans. After the
 * text is set, a task posted to the TextView checks the laid-out line count. If the header wraps,
 * the task rebuilds it as one line with the group name ellipsized, using the shownGroupName and
 * shownSuperIcon state the bind left behind. Taps on any name span go to onGroupEntryClick, which
 * opens the group through actionListener and reports the click.
 */
package cn.garbevel.syyapp.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.utils.SuperIconUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import app.log.Logger
import kotlinx.android.synthetic.main.main_layout_post_name.view.tvUserNick
import kotlin.jvm.JvmOverloads

/**
 * 帖子昵称、群名称UI
 */
class PostHeaderLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Receives the group navigation calls made from onGroupEntryClick; while it is null, a tap
     * still pops the back stack or reports the click, but opens nothing.
     */
    var actionListener: MainNavigator? = null
    var imListener: IMFragmentNavigator? = null
    //昵称画笔
    private val namePaint: TextPaint
    //其他信息画笔
    private val subPaint: TextPaint
    /**
     * Max lines from the inflated layout, captured once so every bind can undo the single-line
     * limit that an earlier NicknameLineCheckTask may have applied to this view.
     */
    private val defaultMaxLines: Int

    /**
     * These paints only measure text for the single-line fallback. Their textSize matches the
     * 14dp used by the spans.
     */
    init {
        inflate(context, R.layout.main_layout_post_name, this)
        namePaint = TextPaint()
        namePaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics)
        subPaint = TextPaint()
        subPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics)
        defaultMaxLines = tvUserNick.maxLines
    }

    /**
     * The last bound header. The posted line check and the click handler read it when they run, so
     * they work with whatever was bound last, not with the data at the time they were created.
     */
    private var headerData: PostHeaderData? = null
    /**
     * What the last bind actually put in the header after the page rules; NicknameLineCheckTask
     * uses these to decide whether to collapse the header and whether to redraw the icon.
     */
    private var shownGroupName = ""
    private var shownSuperIcon = false

    fun getHeaderData(): PostHeaderData? = headerData

    /**
     * currentPage holds the caller's currPage and fromPage holds the caller's from;
     * onGroupEntryClick and the group-name rules read them after the bind.
     */
    private var currentPage: String = ""
    private var fromPage: String = ""

    @SuppressLint("ResourceAsColor")
    fun bindData(
        data: Any,
        from: String,
        currPage: String,
        shouldShowGroupName: Boolean,
        isGroupOwnerPost: Boolean
    ) {
        currentPage = currPage
        fromPage = from
        // Both item types build the display name the same way. ActivityEventVO passes no group, so
        // its header never shows a group name and is always flagged as an activity.
        when (data) {
            is PostVO -> {
                headerData = PostHeaderData(
                    data.user.remark.ifEmpty { data.user.nick },
                    data.id2,
                    data.groupInfo,
                    data.shareGroupInfo,
                    data.user,
                    data.rawTag?.isActivity == true
                )
            }

            is ActivityEventVO -> {
                headerData = PostHeaderData(
                    data.user.remark.ifEmpty { data.user.nick },
                    data.id2,
                    null,
                    data.shareGroupInfo,
                    data.user,
                    true
                )
            }
        }
        // Argument order matters here: the private overload's currPage parameter receives
        // currPage, and its currentPage parameter receives from. headerData is null only until a
        // supported item has been bound; in that case nothing is drawn and clickability is not
        // set.
        bindData(
            headerData ?: return,
            shouldShowGroupName,
            isGroupOwnerPost,
            currPage,
            from
        )
        isClickable = true
        isEnabled = true
    }

    /**
     * 显示内容，
     * 1.先确认好显示内容，然后控制显示大小。超过哪行，省略已经换行符自适应等。
     */
    private fun bindData(
        info: PostHeaderData,
        showGroupName: Boolean,
        isGroupOwnerPost: Boolean,
        currPage: String,
        currentPage: String
    ) {
        // Here currentPage is the caller's from value, so isLabel and the groupDetail check below
        // test the page the user came from. Further down, this.currentPage is the field holding
        // currPage.
        val isLabel = TextUtils.equals(currentPage, "labelContentPage")
        val isSuperGroup = info.group?.BZGroupType == 8
        //显示的群名称，以及是否显示超级群图标
        val (topString, shouldShowIcon) = if (showGroupName) {
            if (isGroupOwnerPost) {
                info.group?.name.orEmpty() to false
            } else {
                if (TextUtils.equals(currPage, "postDetail")) {
                    if (isSuperGroup) {
                        info.group?.name.orEmpty() to true
                    } else {
                        (if (TextUtils.equals(currentPage, "groupDetail") || isLabel) "" else {
                            info.group?.name.orEmpty()
                        }) to false
                    }
                } else {
                    if (!TextUtils.equals(
                            this.currentPage,
                            "groupDetail"
                        ) && !TextUtils.equals(this.currentPage, "labelContentPage") &&
                        !TextUtils.equals(this.currentPage, "superGroupDetail")
                    ) {
                        info.group?.name.orEmpty() to isSuperGroup
                    } else {
                        "" to false
                    }
                }
            }
        } else {
            "" to false
        }
        var groupName = topString
        var showSuperIcon = shouldShowIcon
        // blockedPosts overrides every rule above, so blocked posts show the nickname only.
        if (currPage == "blockedPosts") {
            groupName = ""
            showSuperIcon = false
        }
        shownGroupName = groupName
        shownSuperIcon = showSuperIcon
        // Restore the layout's line limit first, because the check posted below may have cut it to
        // 1 on an earlier bind of this reused view.
        tvUserNick.maxLines = defaultMaxLines
        val spanBuilder = SpanUtils()
        // The nickname is clickable too, and its span sends the tap to the same group entry
        // handler as the group name.
        spanBuilder.append(info.nick)
            .setForegroundColor(ColorUtils.getColor(R.color.font_f0))
            .setFontSize(14, true)
            .setClickSpan(
                UserNicknameSpan(
                    this,
                    showGroupName,
                    isGroupOwnerPost,
                    currPage
                )
            )
        spanBuilder.append(" ").setFontSize(5, true)
        if (!TextUtils.isEmpty(groupName)) {
            spanBuilder.appendImage(R.drawable.app_base_vertical_divider, SpanUtils.ALIGN_CENTER)
            if (showSuperIcon) {
                spanBuilder.append(" ").setFontSize(7, true)
                    .appendImage(SuperIconUtil.getSuperIconResource(), SpanUtils.ALIGN_CENTER)
            }
            spanBuilder.append(" ").setFontSize(7, true)
            // The group name is appended one character at a time. Each character gets its own
            // color and its own ExpandToggleSpan instance, so every character is a separate tap
            // target leading to onGroupEntryClick.
            groupName.forEach { char ->
                spanBuilder.append(char.toString())
                    .setForegroundColor(if (isGroupOwnerPost) R.color.font_f0 else R.color.app_main_b1)
                    .setFontSize(14, true)
                    .setClickSpan(
                        ExpandToggleSpan(
                            this,
                            isLabelPage = isLabel,
                            isSuperGroup = isSuperGroup,
                            spanBuilder = spanBuilder,
                            shouldShowGroupName = showGroupName,
                            isGroupOwnerPost = isGroupOwnerPost,
                            currPage = currPage,
                        )
                    )
            }
            // LinkMovementMethod is what lets ClickableSpans receive taps. Both branches set it
            // because the nickname span is clickable even when no group name is shown.
            tvUserNick.movementMethod = LinkMovementMethod.getInstance()
            tvUserNick.text = spanBuilder.create()
        } else {
            //不在群主页不显示群名称，直接显示个人昵称
            tvUserNick.movementMethod = LinkMovementMethod.getInstance()
            tvUserNick.text = spanBuilder.create()
        }
        // Posting defers the check until the TextView has laid out the new text, when lineCount
        // and width hold real values.
        tvUserNick.post(
            NicknameLineCheckTask(
                this,
                shouldShowGroupName = showGroupName,
                isGroupOwnerPost = isGroupOwnerPost,
                currPage = currPage
            )
        )
    }

    /**
     * Handles taps on any name span. First, on postDetail reached from groupDetail, it pops the
     * top FragmentActivity's back stack instead of opening the group again; if the top activity is
     * not a FragmentActivity, it falls through. Next, it stops for a group owner's post that shows
     * the group name. Otherwise it opens the invite page when the group state is zero or below, or
     * opens the group, and then reports the click.
     */
    internal fun onGroupEntryClick(shouldShowGroupName: Boolean, isGroupOwnerPost: Boolean) {
        if (TextUtils.equals(
                fromPage,
                "groupDetail"
            ) && TextUtils.equals(
                fromPage,
                "groupDetail"
            ) && currentPage == "postDetail"
        ) {
            ActivityUtils.getTopActivity().let {
                if (it is FragmentActivity) {
                    it.supportFragmentManager.popBackStack()
                    return
                }
            }
        }
        if (shouldShowGroupName && isGroupOwnerPost) {
            return
        }
        // Nothing happens for headers without a group, such as activity events.
        headerData?.group?.let { group ->
            if (group.state <= 0) {
                actionListener?.showInviteWeb(24, group.id, "")
            } else {
                actionListener?.openGroup(
                    BaseGroupInfo(
                        id = group.id,
                        name = group.name,
                        BZGroupType = group.BZGroupType
                    )
                )
            }
            val page = fromPage
            val groupId = group.id
            val postId = headerData?.postId.orEmpty()
            //进入群主页点击上报
            try {
                // The click is reported only when a from page was given. A failure while reporting
                // is logged and does not affect navigation, which has already run.
                if (page.isNotEmpty()) {
                    val map = HashMap<String, String>()
                    map["type"] = "button"
                    map["name"] = "group_name"
                    map["page"] = page
                    map["gid"] = groupId
                    map["post_id"] = postId
                    AnalyticsCollector.trackEvent("click", map)
                }
            } catch (e: Exception) {
                Logger.error("entryGroupHomeForFeedClick $e")
            }
        }
    }

    /**
     * Click span for the nickname; a tap takes the same group path as the group name.
     */
    private inner class UserNicknameSpan(
        private val postHeaderLayout: PostHeaderLayout,
        private val shouldShowGroupName: Boolean,
        private val isGroupOwnerPost: Boolean,
        private val currPage: String,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            postHeaderLayout.onGroupEntryClick(shouldShowGroupName, isGroupOwnerPost)
        }

        /**
         * ClickableSpan's default draw state applies the link color and an underline. This
         * override replaces them: app_main_b1 for group owner posts and blocked posts, font_f0
         * otherwise.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //修改文本颜色，很重要
            if (isGroupOwnerPost) {
                ds.color = ColorUtils.getColor(R.color.app_main_b1)
            } else {
                ds.color = if (currPage == "blockedPosts") ColorUtils.getColor(R.color.app_main_b1)
                else ColorUtils.getColor(R.color.font_f0)
            }
            ds.isUnderlineText = false
        }
    }

    /**
     * Click span set on each group-name character; it also sends taps to onGroupEntryClick.
     */
    private inner class ExpandToggleSpan(
        private val postHeaderLayout: PostHeaderLayout,
        val isLabelPage: Boolean,
        val isSuperGroup: Boolean,
        private val spanBuilder: SpanUtils,
        private val shouldShowGroupName: Boolean,
        private val isGroupOwnerPost: Boolean,
        private val currPage: String,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            postHeaderLayout.onGroupEntryClick(shouldShowGroupName, isGroupOwnerPost)
        }

        /**
         * Draws group owner posts in font_f0 and every other group name in app_main_b1, with no
         * underline, replacing ClickableSpan's link styling.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //修改文本颜色，很重要
            ds.color =
                if (isGroupOwnerPost) ColorUtils.getColor(R.color.font_f0) else ColorUtils.getColor(
                    R.color.app_main_b1
                )
            ds.isUnderlineText = false
        }
    }

    /**
     * Runs once after layout to keep a wrapping header on a single line.
     */
    private inner class NicknameLineCheckTask(
        private val postHeaderLayout: PostHeaderLayout,
        private val shouldShowGroupName: Boolean,
        private val isGroupOwnerPost: Boolean,
        private val currPage: String
    ) : Runnable {
        override fun run() {
            //超过一行时只显示一行，群名称省略显示
            val lineCount = tvUserNick.lineCount
            val nick = postHeaderLayout.headerData?.nick.orEmpty()
            //群名称可用宽度，px
            val maxWidth = tvUserNick.width - namePaint.measureText(nick)
            // A header is rebuilt only if it wrapped and currently shows a group name; a long
            // nickname on its own is left as laid out.
            if (lineCount > 1 && shownGroupName.isNotEmpty()) {
                //只显示一行
                tvUserNick.maxLines = 1
                val ellipsize = TextUtils.ellipsize(
                    postHeaderLayout.headerData?.group?.name.orEmpty(),
                    subPaint,
                    maxWidth,
                    TextUtils.TruncateAt.END
                )
                //重新赋值
                val spanBuilder = SpanUtils()
                // The rebuilt text repeats the bind's layout, but the group name is now one
                // ellipsized string, and only the nickname carries a click span.
                spanBuilder.append(nick)
                    .setForegroundColor(ColorUtils.getColor(R.color.font_f0))
                    .setFontSize(14, true)
                    .setClickSpan(
                        UserNicknameSpan(
                            postHeaderLayout,
                            shouldShowGroupName,
                            isGroupOwnerPost,
                            currPage
                        )
                    )
                spanBuilder.append(" ").setFontSize(5, true)
                    .appendImage(R.drawable.app_base_vertical_divider, SpanUtils.ALIGN_CENTER)
                // shownSuperIcon keeps the icon decision from the bind instead of working out the
                // page rules again.
                if (shownSuperIcon) {
                    spanBuilder.append(" ").setFontSize(7, true)
                        .appendImage(SuperIconUtil.getSuperIconResource(), SpanUtils.ALIGN_CENTER)
                }
                spanBuilder.append(" ").setFontSize(7, true)
                    //群名称
                    .append(ellipsize.toString())
                    .setForegroundColor(if (isGroupOwnerPost) ColorUtils.getColor(R.color.font_f0) else ColorUtils.getColor(R.color.app_main_b1))
                    .setFontSize(14, true)
                tvUserNick.text = spanBuilder.create()
            }
        }
    }
}
