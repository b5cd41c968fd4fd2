/*
 * Renders one bulletin entry as a card whose layout variant is picked from the data: pure text,
 * one to three media covers, a single video-style cover, or an activity card with avatars and a
 * countdown. `bind` resolves the variant and resets the shared views. It then hands off to one
 * binder, wires the click handlers and applies the display-scale adjustments last. Clicks are
 * reported only through the listener set by `setListener`: the card root reports the entry's page
 * URL, and the right label or arrow reports a profile URL or null. Any exception during binding is
 * logged, which can leave the card partly bound.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.getPlaceholder
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.data.BulletinHeader
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.applyTextStyle
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.setWidth
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.utils.TextTagSpans
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.imageview.ShapeableImageView
import de.hdodenhof.circleimageview.CircleImageView
import me.bribevan.widget.common.XngTextView
import java.io.UnsupportedEncodingException

class BulletinCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until `setListener` is called, and until then every click handler does nothing.
     */
    private var listener: TextInputListener? = null

    /**
     * Card-type codes returned by `resolveCardType`. The literal 0 is used alongside them for the
     * pure-text layout.
     */
    private val singleMediaType = 1

    private val doubleMediaType = 2

    private val stateType = 3

    init {
        inflate(context, R.layout.main_item_bulletin_card, this)
    }

    /**
     * Runs only when a custom display scale is active and overrides margins, sizes and padding set
     * in the layout. Because `bind` calls it last, these values apply on top of what the binders
     * left.
     */
    private fun adaptationView() {
        if (!DisplayAdapter.isCustomScale()) {
            return
        }
        findViewById<CardView>(R.id.cardRoot).setMargins(
            DimenUtils.dp(6),
            DimenUtils.dp(6),
            DimenUtils.dp(6),
            DimenUtils.dp(6)
        )
        findViewById<ConstraintLayout>(R.id.ll_cards).let {
            (it.layoutParams as ConstraintLayout.LayoutParams).goneTopMargin =
                if (DisplayAdapter.getScaleLevel() == 1.2f) DimenUtils.dp(56) else DimenUtils.dp(64)
        }
        findViewById<ImageView>(R.id.ivMarks).let {
            it.setSize(DimenUtils.dp(21))
            it.setWidth(DimenUtils.dp(25))
            it.setMargins(0, 0, DimenUtils.dp(11), DimenUtils.dp(13))
        }
        findViewById<TextView>(R.id.pureTextContent).setLineSpacing(DimenUtils.dp(1).toFloat(), 1f)
        findViewById<ConstraintLayout>(R.id.cyPureTextContent).setPadding(DimenUtils.dp(16), DimenUtils.dp(12), DimenUtils.dp(15), 0)
        findViewById<ConstraintLayout>(R.id.cyPureTextContent).setMargins(DimenUtils.dp(16), 0, DimenUtils.dp(16), DimenUtils.dp(16))
    }

    private fun ImageView.loadImage(url: String?) {
        ImageLoader2.getInstance().load(this, url)
    }

    /**
     * Checks in priority order: a viewType of "text" gives 0, a non-null state gives stateType,
     * and a first media item of type 0 gives doubleMediaType. Any other non-empty media list gives
     * singleMediaType, and a missing body or empty media list gives 0. For example, viewType
     * "image" with no state and medias [type 0] resolves to 2 and is routed to `bindVideoCard`.
     */
    private fun resolveCardType(data: BulletinData): Int {
        return if (TextUtils.equals("text", data.viewType)) {
            0
        } else if (data.body?.state != null) {
            stateType
        } else data.body?.let {
            if (!it.medias.isNullOrEmpty()) {
                if (it.medias?.get(0)?.type == 0) {
                    doubleMediaType
                } else {
                    singleMediaType
                }
            } else {
                0
            }
        } ?: 0
    }

    private fun bindHeader(header: BulletinHeader?) {
        // A null header leaves the avatar and title as they were.
        header ?: return
        ImageLoader2.getInstance().load(
            findViewById<CircleImageView>(R.id.avatar), header.icon, DimenUtils.getPlaceholder(
                context
            )
        )
        findViewById<TextView>(R.id.tvTitle).apply {
            text = header.name
        }
    }

    /**
     * The card root reports the entry's own pageUrl through `onTextConfirmed`, while the right
     * label and arrow go through `openBulletin`.
     */
    private fun bindClicks(data: BulletinData) {
        val appendUrl = data.pageUrl
        findViewById<CardView>(R.id.cardRoot).setOnClick {
            listener?.onTextConfirmed(appendUrl)
        }
        findViewById<TextView>(R.id.tvRight).setOnClick {
            openBulletin(data)
        }
        findViewById<ImageView>(R.id.ivArrowRight).setOnClick {
            openBulletin(data)
        }
    }

    /**
     * Chooses the right-hand label from the numeric type range: 100..199 shows the first label and
     * 200..299 the second. Anything else hides it; for example, type 150 shows the first label and
     * type 42 hides it.
     */
    private fun bindActionText(type: Int) {
        if (type in 100..199) {
            findViewById<TextView>(R.id.tvRight).apply {
                text = "查看更多"
                this.visible()
            }
        } else if (type in 200..299) {
            findViewById<TextView>(R.id.tvRight).apply {
                text = "查看主页"
                this.visible()
            }
        } else {
            findViewById<TextView>(R.id.tvRight).gone()
        }
    }

    /**
     * Shows only the first media's cover in card1 with all corners rounded. Its end margin is
     * zeroed so it fills the row alone, and the other cards and the count mask are hidden.
     */
    private fun bindVideoCard(data: BulletinData) {
        visible(findViewById<ConstraintLayout>(R.id.ll_cards), findViewById<TextView>(R.id.postContent))
        findViewById<ImageView>(R.id.videoImage).visible()

        gone(findViewById<ShapeableImageView>(R.id.card2), findViewById<ShapeableImageView>(R.id.card3), findViewById<LinearLayout>(R.id.ll_mask))
        findViewById<ShapeableImageView>(R.id.card1).let {
            val offset = (it.layoutParams as ConstraintLayout.LayoutParams)
            offset.marginEnd = 0
        }
        data.body?.medias?.let {
            ImageLoader2.getInstance().load(
                findViewById<ShapeableImageView>(R.id.card1),
                it[0].coverUrl
            )
        }
        DimenUtils.setAllCorners(findViewById<ShapeableImageView>(R.id.card1), WidgetDimens.getCornerRadius())

        // Only postType 1 gets the title line and the non-article tag drawn over the cover.
        if (data.postType == 1) {
            findViewById<TextView>(R.id.tvArticleTitle).visible()
            findViewById<TextView>(R.id.tvArticleTitle).text = data.body?.title
            bindPostTypeTag(isArticle = false, hasCover = true)
        }
    }

    /**
     * Hides the marks icon and shows the post-type tag. Text, colour, icon and offsets depend on
     * whether the tag sits over a cover image or on plain background.
     */
    private fun bindPostTypeTag(isArticle: Boolean, hasCover: Boolean) {
        findViewById<ImageView>(R.id.ivMarks).gone()
        findViewById<ConstraintLayout>(R.id.cyPostType).visible()
        findViewById<TextView>(R.id.tvType).text = if (isArticle) "文章" else "示例应用作品"
        findViewById<TextView>(R.id.tvType).setTextColor(
            ColorUtils.getColor(
                if (hasCover) {
                    com.app.base.R.color.white
                } else {
                    com.app.base.R.color.font_f1
                }
            )
        )

        val iconRes = if (isArticle) {
            if (hasCover) {
                R.drawable.ic_article
            } else {
                R.drawable.ic_article_no_cover
            }
        } else {
            R.drawable.ic_album
        }
        findViewById<ImageView>(R.id.ivType).setImageResource(
            iconRes
        )
        // The tag sits 4dp from the bottom-end corner over a cover and 20dp on plain background.
        val ty = DimenUtils.dp(if (hasCover) 4 else 20)
        if (hasCover) {
            // Over a cover the white text gets a dark shadow so it stays readable on bright
            // images.
            findViewById<TextView>(R.id.tvType).setShadowLayer(
                4F,
                1f,
                1f,
                ColorUtils.getColor(R.color.black50alpha)
            )
        }
        findViewById<ConstraintLayout>(R.id.cyPostType).apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = ty
                marginEnd = ty
            }.let {
                // Reassigning the changed layout params makes the new margins take effect.
                findViewById<ConstraintLayout>(R.id.cyPostType).layoutParams = it
            }
        }
    }

    private fun bindPureText(data: BulletinData) {
        findViewById<ConstraintLayout>(R.id.pureTextContextCl).visible()
        //设置标题 正文行数
        val scaleLevel: Float = DisplayAdapter.getScaleLevel()
        // Content line limits by scale: 3 at 1.2, 2 at 1.5, and 4 at any other scale.
        var lines = if (scaleLevel == 1.2f) {
            3
        } else if (scaleLevel == 1.5f) {
            2
        } else {
            4
        }
        findViewById<TextView>(R.id.pureTextContent).maxLines = lines
        data.title?.let {
            val seq = TextTagSpans.createTagSequence(it)
            findViewById<TextView>(R.id.pureTextTitle).text = seq
            //说明标题有内容
            if (seq.isNotEmpty()) {
                findViewById<TextView>(R.id.pureTextTitle).visible()
                // A visible title takes one line from the content. For example, at scale 1.5 with
                // a title the content shows a single line.
                findViewById<TextView>(R.id.pureTextContent).maxLines = lines - 1
            }
        }
        data.body?.text?.let {
            findViewById<TextView>(R.id.pureTextContent).text = TextTagSpans.createTagSequence(
                it,
                ColorUtils.getColor(if (data.postType == 9) R.color.font_f4 else com.app.base.R.color.font_f0)
            )
        }
        // postType 9 is rendered as a coverless article: it gets a tag, a subtitle from body.title
        // and 14sp content, and its content colour was picked above. Other posts have the type tag
        // hidden.
        if (data.postType == 9) {
            bindPostTypeTag(isArticle = true, hasCover = false)
            findViewById<TextView>(R.id.pureTextSubTitle).visible()
            findViewById<TextView>(R.id.pureTextSubTitle).applyTextStyle()
            findViewById<TextView>(R.id.pureTextSubTitle).text = data.body?.title
            findViewById<TextView>(R.id.pureTextContent).textSize = 14F
        } else {
            findViewById<ConstraintLayout>(R.id.cyPostType).gone()
        }
    }

    /**
     * Lays out up to three covers by media count and returns early on a null list. With exactly
     * one media, card1 spans the row. With two, card1 and card3 are shown with the middle card
     * hidden, rounded on the outer corners. With three or more, all three are shown.
     */
    private fun bindMediaCards(data: BulletinData) {
        val medias = data.body?.medias ?: return
        when (medias.size) {
            0 -> {

            }
            1 -> {
                visible(findViewById<ConstraintLayout>(R.id.ll_cards), findViewById<TextView>(R.id.postContent))
                gone(findViewById<ShapeableImageView>(R.id.card2), findViewById<ShapeableImageView>(R.id.card3), findViewById<LinearLayout>(R.id.ll_mask))
                findViewById<ShapeableImageView>(R.id.card1).loadImage(medias[0].coverUrl)
                DimenUtils.setAllCorners(findViewById<ShapeableImageView>(R.id.card1), WidgetDimens.getCornerRadius())
                findViewById<ShapeableImageView>(R.id.card1).let {
                    val offset = (it.layoutParams as ConstraintLayout.LayoutParams)
                    offset.marginEnd = 0
                }
                // A single-cover post of type 9 becomes an article with the tag drawn over the
                // cover.
                if (data.postType == 9) {
                    findViewById<TextView>(R.id.tvArticleTitle).visible()
                    findViewById<TextView>(R.id.tvArticleTitle).text = data.body?.title
                    bindPostTypeTag(isArticle = true, hasCover = true)
                }
            }
            2 -> {
                visible(findViewById<ConstraintLayout>(R.id.ll_cards), findViewById<TextView>(R.id.postContent))
                gone(findViewById<ShapeableImageView>(R.id.card2), findViewById<LinearLayout>(R.id.ll_mask))
                findViewById<ShapeableImageView>(R.id.card3).visible()
                findViewById<ShapeableImageView>(R.id.card1).loadImage(medias[0].coverUrl)
                findViewById<ShapeableImageView>(R.id.card3).loadImage(medias[1].coverUrl)

                DimenUtils.setLeftCorners(findViewById<ShapeableImageView>(R.id.card1), WidgetDimens.getCornerRadius())
                DimenUtils.setRightCorners(findViewById<ShapeableImageView>(R.id.card3), WidgetDimens.getCornerRadius())
            }
            else -> {
                visible(findViewById<ConstraintLayout>(R.id.ll_cards), findViewById<TextView>(R.id.postContent))
                visible(findViewById<ShapeableImageView>(R.id.card2), findViewById<ShapeableImageView>(R.id.card3))
                findViewById<ShapeableImageView>(R.id.card1).loadImage(medias[0].coverUrl)
                findViewById<ShapeableImageView>(R.id.card2).loadImage(medias[1].coverUrl)
                findViewById<ShapeableImageView>(R.id.card3).loadImage(medias[2].coverUrl)

                DimenUtils.setLeftCorners(findViewById<ShapeableImageView>(R.id.card1), WidgetDimens.getCornerRadius())
                DimenUtils.setRightCorners(findViewById<ShapeableImageView>(R.id.card3), WidgetDimens.getCornerRadius())
                // The mask shows how many media are not displayed. For example, 5 media show three
                // covers and "+2".
                if (medias.size > 3) {
                    findViewById<LinearLayout>(R.id.ll_mask).visible()
                    findViewById<TextView>(R.id.tvCount).text = "+${medias.size - 3}"
                } else {
                    findViewById<LinearLayout>(R.id.ll_mask).gone()
                }
            }
        }
    }

    /**
     * Builds the activity variant: covers from `bindMediaCards`, then avatars, a truncated
     * description and a status badge taken from `body.state.body`.
     */
    private fun bindActivityCard(data: BulletinData) {
        visible(findViewById<ConstraintLayout>(R.id.ll_cards), findViewById<TextView>(R.id.postContent))
        gone(findViewById<ShapeableImageView>(R.id.card2), findViewById<ShapeableImageView>(R.id.card3))
        //添加 活动标志
        findViewById<ConstraintLayout>(R.id.activityContent).visible()

        findViewById<ShapeableImageView>(R.id.card1).let {
            val offset = (it.layoutParams as ConstraintLayout.LayoutParams)
            offset.marginEnd = 0
        }

        // Called after card1's end margin is zeroed. The all-corner rounding below runs after it,
        // so card1 ends fully rounded whatever the media count.
        bindMediaCards(data)
        DimenUtils.setAllCorners(findViewById<ShapeableImageView>(R.id.card1), WidgetDimens.getCornerRadius())

        val head = data.body?.state?.body?.avatar
        val size = head?.size ?: 0
        // A null avatar list leaves the avatar row's visibility unchanged. An empty list hides it,
        // and up to three avatars are shown.
        if (head != null) {
            findViewById<RelativeLayout>(R.id.activity_inner).visible()
            when (size) {
                0 -> {
                    findViewById<RelativeLayout>(R.id.activity_inner).gone()
                }
                1 -> {
                    findViewById<CircleImageView>(R.id.activityIvHead1).loadImage(head[0])
                    gone(findViewById<CircleImageView>(R.id.activityIvHead2), findViewById<CircleImageView>(R.id.activityIvHead3))
                }
                2 -> {
                    findViewById<CircleImageView>(R.id.activityIvHead1).loadImage(head[0])
                    findViewById<CircleImageView>(R.id.activityIvHead2).loadImage(head[1])
                    findViewById<CircleImageView>(R.id.activityIvHead2).visible()
                    findViewById<CircleImageView>(R.id.activityIvHead3).gone()
                }
                else -> {
                    findViewById<CircleImageView>(R.id.activityIvHead1).loadImage(head[0])
                    findViewById<CircleImageView>(R.id.activityIvHead2).loadImage(head[1])
                    findViewById<CircleImageView>(R.id.activityIvHead3).loadImage(head[2])
                    visible(findViewById<CircleImageView>(R.id.activityIvHead2), findViewById<CircleImageView>(R.id.activityIvHead3))
                }
            }
        }

        var str = data.body?.state?.body?.text
        str?.let {
            // The description budget shrinks by one character per avatar shown. With 2 avatars the
            // limit is 9: an 11-character text exceeds 10, so it becomes its first 9 characters
            // plus "... ".
            if (it.length > (11 - size) + 1) {
                str = it.substring(0, (11 - size)) + "... "
            }

            findViewById<TextView>(R.id.activityTvDes).apply {
                this.visible()
                text = buildString {
                    append(str)
                    append(data.body?.state?.body?.suffixText)
                }
            }
        }
        data.body?.state?.run {
            // Status 1 shows time remaining, status 3 shows not started, and any other value,
            // including null, shows ended.
            when (body?.status) {
                1 -> {
                    // Whole hours left, using integer division. A `status` of 1 implies `body` is
                    // non-null, which is why `!!` is used. For example, 50 hours left gives the
                    // day format with 2; 90 minutes gives the hour format with 1; exactly 24 hours
                    // stays in the hour format.
                    val hSize = (body!!.endTime - System.currentTimeMillis()) / 3600 / 1000
                    if (hSize > 24) {
                        findViewById<XngTextView>(R.id.activityTime).text = String.format(DimenUtils.getString(R.string.activity_day_end), "${hSize / 24}")
                    } else if (hSize > 0) {
                        findViewById<XngTextView>(R.id.activityTime).text = String.format(DimenUtils.getString(R.string.activity_hour_end), "${hSize}")
                    } else {
                        // Below one hour, whole minutes are shown, such as 30 for 30 minutes left.
                        // Zero or an already past end time gets the fixed one-minute text.
                        val minuteSize = (body!!.endTime - System.currentTimeMillis()) / 60 / 1000
                        if (minuteSize <= 0) {
                            findViewById<XngTextView>(R.id.activityTime).text = "1分钟后结束"
                        } else {
                            findViewById<XngTextView>(R.id.activityTime).text = String.format(DimenUtils.getString(R.string.activity_minute_end), "${minuteSize}")
                        }
                    }
                    findViewById<XngTextView>(R.id.activityTime).setBgColor(R.color.app_main_b2)
                }
                3 -> {
                    findViewById<RelativeLayout>(R.id.activity_inner).gone()
                    findViewById<XngTextView>(R.id.activityTime).setBgColor(R.color.font_f2)
                    findViewById<XngTextView>(R.id.activityTime).setTextColor(resources.getColor(R.color.white))
                    findViewById<XngTextView>(R.id.activityTime).text = "未开始"
                    findViewById<TextView>(R.id.activityTvDes).gone()
                }
                else -> {
                    findViewById<RelativeLayout>(R.id.activity_inner).gone()
                    findViewById<XngTextView>(R.id.activityTime).setBgColor(R.color.font_f1)
                    findViewById<XngTextView>(R.id.activityTime).text = "已结束"
                }
            }
        }
    }

    /**
     * `type` is resolved before the try block so the check after the switch can use it.
     */
    fun bind(data: BulletinData) {
        val type = resolveCardType(data)
        try {
            bindHeader(data.header)
            data.title?.let {
                findViewById<TextView>(R.id.postContent).text = TextTagSpans.createTagSequence(it)
            }
            bindActionText(data.type)
            val cardType = resolveCardType(data)
            // Resets variant-specific views so a reused card does not keep views from its previous
            // binding before one binder re-shows what it needs.
            invisible(
                findViewById<ImageView>(R.id.videoImage),
                findViewById<ConstraintLayout>(R.id.activityContent),
                findViewById<ConstraintLayout>(R.id.pureTextContextCl)
            )
            gone(findViewById<TextView>(R.id.tvArticleTitle), findViewById<ConstraintLayout>(R.id.cyPostType))
            when {
                cardType == singleMediaType -> {
                    bindMediaCards(data)
                }
                cardType == doubleMediaType -> {
                    bindVideoCard(data)
                }
                // Pure text hides the cover row and the title line above it, because
                // `bindPureText` draws its own title.
                cardType == 0 -> {
                    findViewById<ConstraintLayout>(R.id.ll_cards).gone()
                    findViewById<TextView>(R.id.postContent).gone()
                    bindPureText(data)
                }
                cardType == stateType -> {
                    bindActivityCard(data)
                }
                else -> {
                    BaseTipsManager.showMessage("没找到类型")
                }
            }

            // For non-text cards, the title line is hidden when the data has no title.
            if (type != 0 && data.title.isNullOrEmpty()) {
                findViewById<TextView>(R.id.postContent).gone()
            }

            bindClicks(data)
            adaptationView()
        } catch (e: Exception) {
            Logger.error("error: $e")
        }
    }

    /**
     * For types 200..299, appends the header name and the header icon to the header's page URL.
     * The icon is Base64-encoded with flags 10 (Android URL_SAFE 8 plus NO_WRAP 2) so it can
     * travel as a query value. Other types report null, and the result is delivered through
     * `onTextChanged`.
     */
    private fun openBulletin(data: BulletinData) {
        val pageUrl = data.header?.pageUrl
        val appendStr = if (data.type in 200..299) {
            //名字 头像
            val str: String? = data.header?.icon?.let { headUrl ->
                try {
                    Base64.encodeToString(headUrl.toByteArray(charset("utf-8")), 10)
                } catch (e: UnsupportedEncodingException) {
                    // If the encoding fails, it is logged and the encoded value becomes null
                    // before being put into the string.
                    xLog.e("UrlSafeBase64", "encodeToString error:$e")
                    null
                }
            }
            "${pageUrl}&userName=${data.header?.name}&hurl=${str}"
        } else {
            null
        }
        listener?.onTextChanged(appendStr)
    }

    /**
     * Must be called for any click on the card to reach a caller. Calling it again replaces the
     * previous listener.
     */
    fun setListener(listener: TextInputListener) {
        this.listener = listener
    }
}
