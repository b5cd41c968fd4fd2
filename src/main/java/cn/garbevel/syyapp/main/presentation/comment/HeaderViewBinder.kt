/*
 * Binds the detail header of a post. Most views go straight to the adapter's bind methods, each
 * found by id in the holder. The text block is built here: it is hidden when expandedText is
 * empty, and otherwise filled with a span string made from the post's tag sequence and, for media
 * types other than 1, numbered media descriptions whose labels open the matching item through
 * MediaLinkSpan. The binder holds no state, so a reused holder is fully rebound on each call.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.HackTextView
import cn.garbevel.syyapp.main.widget.card.feed.post.PostBottomOperationCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostLikeCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostTopCard
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.MixMedia
import com.app.base.utils.TextTagSpans
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils

/**
 * 头详情数据
 */
class HeaderViewBinder(
    private val adapter: CommentOneAdapter,
    private val helper: ContainerViewHolder
) : (PostVO) -> Unit {
    override fun invoke(data: PostVO) {
        //绑定发布者数据
        (helper.getView(R.id.cardPostTop) as PostTopCard).apply {
            adapter.bindTopCard(this, false, data)
        }

        (helper.getView(R.id.ivTopRightMore) as ImageView).apply {
            adapter.bindClickableImage(this, false, data)
        }

        //绑定文字和Tag标签数据
        (helper.getView(R.id.containerPostText) as FrameLayout).apply {
            // Padding is reset on every bind, before the empty check, so a reused holder gets the
            // same values whichever branch runs.
            ViewUtils.updatePadding(
                this,
                DimenUtils.dp2px(16),
                DimenUtils.dp2px(14), DimenUtils.dp2px(16)
            )
        }
        // Visibility depends on expandedText, while the shown text comes from richContent and
        // resources; a post with expandedText but no tags and no descriptions shows the block with
        // empty text.
        if (data.expandedText.isEmpty()) {
            (helper.getView(R.id.containerPostText) as FrameLayout).apply {
                ViewUtils.gone(this)
            }
        } else {
            (helper.getView(R.id.containerPostText) as FrameLayout).apply {
                ViewUtils.visible(this)
            }
            val textTags = data.richContent
            val sequenceTag =
                TextTagSpans.createTagSequence(textTags, ColorUtils.getColor(R.color.font_f0))
            val media = data.resources
            // mediaType 1 shows only the tag sequence. Other types add numbered media
            // descriptions under the tags.
            val text = if (data.mediaType == 1) {
                val builder = SpanUtils()
                //标签文字
                if (sequenceTag.isNotEmpty()) {
                    builder.append(sequenceTag).setFontSize(17, true)
                }
                builder.create()
            } else {
                //是否有描述文字
                var hasDesc = media.any { it.desc.isNotEmpty() }

                var mediaText: CharSequence = ""
                if (sequenceTag.isNotEmpty() || hasDesc) {
                    val builder = SpanUtils()
                    //标签文字
                    if (sequenceTag.isNotEmpty()) {
                        builder.append(sequenceTag).setFontSize(17, true)
                    }

                    //描述文字
                    val hasDescFirst = media.firstOrNull {
                        !TextUtils.isEmpty(it.desc)
                    }

                    if (hasDescFirst != null && !TextUtils.isEmpty(
                            sequenceTag
                        )
                    ) builder.appendLine()

                    // Labels use the item's index in the full list, so skipped items keep their
                    // numbers: with descriptions only on items 0 and 2, the text reads 图1 followed
                    // by its description, then 图3 followed by its description.
                    media.forEachIndexed { index: Int, it: MixMedia ->
                        if (it.desc.isNotEmpty()) {
                            builder.append("图${index + 1}  ")
                                .setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
                                .setFontSize(17, true)
                                .setClickSpan(
                                    MediaLinkSpan(
                                        adapter,
                                        it
                                    )
                                )
                                .append(it.desc)
                                .setForegroundColor(ColorUtils.getColor(R.color.font_f1))
                                .setFontSize(17, true)
                            // The break depends on the index in the full list, not on later
                            // descriptions: with three items described only at 0 and 1, item 1
                            // still gets a break because 1 < 2.
                            if (index < media.size - 1) {
                                builder.appendLine()
                            }
                        }
                    }

                    mediaText = builder.create()
                }
                mediaText
            }
            (helper.getView(R.id.commentTvPostText) as HackTextView).apply {
                // Link clicking is turned on before the text is set, for the click spans built
                // above.
                ViewUtils.enableLinkClick(this)
                setText(text)
            }
        }
        //绑定大图媒体数据
        adapter.bindMediaCard(helper, data)

        adapter.bindNormalTagCard(helper, data)

        adapter.bindActivityTag(helper, data)

        (helper.getView(
            R.id.commentTvPostTime
        ) as TextView).apply {
            adapter.bindDetailText(this, data)
        }
        (helper.getView(R.id.cardBottomOperation) as PostBottomOperationCard).apply {
            adapter.bindBottomOperation(this, true, data)
        }
        (helper.getView(R.id.cardCommentPostLike) as PostLikeCard).apply {
            adapter.bindLikeCard(this, data)
        }
        (helper.getView(R.id.vDividerLine) as View).apply {
            // The divider appears only when the like list is not empty, the same rule the activity
            // binder uses.
            ViewUtils.visibleOrGone(this, data.likeInfoList.isNotEmpty())
        }

        adapter.bindTitle(helper, data)
    }

}
