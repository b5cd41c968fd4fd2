/*
 * Renders a feed post's labels as a single-line row of "#name" tags and wires up their clicks.
 * applyPostLayout rebuilds the tag row from data.labels and hides the tags container when there
 * are none. onPostBound installs the tag-click, reset and more-icon handlers, and each of them
 * acts only when data.state is 1. The string passed to setLabel is read when a click happens and
 * goes into every tracking call, so it must be set before those clicks to be reported.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.colorOf
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import com.android.base.utils.android.views.click
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.android.base.utils.common.runOn
import com.app.base.data.api.LabelBean
import com.app.base.widget.tags.TagGroup
import com.app.base.widget.tags.TagView
import kotlin.jvm.JvmOverloads
import app.log.loge

class PostNormalTagCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FeedBaseCad(context, attrs, 0) {

    /**
     * Sent as the last argument of each Statistics.trackPostLabelClick call; it stays empty until
     * setLabel is called.
     */
    private var label = ""

    init {
        inflate(context, R.layout.main_card_normal_tag, this)
    }

    override fun applyPostLayout(data: PostVO) {
        super.applyPostLayout(data)
        setTag(data)
        val feedTagsGroup = findViewById<TagGroup>(R.id.feedTagsGroup)
        // The tags are cleared before labels are added again, so a card rebound to another post
        // shows only that post's labels.
        feedTagsGroup.removeAllTags()
        feedTagsGroup.maxLines = 1
        feedTagsGroup.isSingleLine = true

        val labels = data.labels
        if (labels.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.containerTags).hide()
        } else {
            findViewById<ConstraintLayout>(R.id.containerTags).show()
            // Inside this loop `label` is the LabelBean, which shadows the card's label field.
            // Selected labels are coloured font_f1 and all others font_f0.
            labels.forEach { label ->
                TagView(context, "#${label.name}", false, 1, 4)
                    .apply {
                        if (label.selected) {
                            setTextColor(colorOf(R.color.font_f1))
                        } else {
                            setTextColor(colorOf(R.color.font_f0))
                        }
                    }.let { findViewById<TagGroup>(R.id.feedTagsGroup).addTag(it) }
            }
            // This runs only after every tag has been added, and it posts PostNormalTagsRunnable
            // for this card with a 200 ms delay.
            findViewById<TagGroup>(R.id.feedTagsGroup).postDelayed(PostNormalTagsRunnable(this), 200)
        }
    }


    override fun onPostBound(data: PostVO) {
        findViewById<TagGroup>(R.id.feedTagsGroup).setOnTagClickListener(object: TagGroup.OnTagClickListener {
            override fun onTagClick(position: Int, view: View, name: String?) {
                // Tag clicks do nothing unless the post is in state 1.
                if (data.state != 1) return
                data.labels.runOn {
                    try {
                        // The clicked label is looked up by its tag position. An already selected
                        // label leaves the handler without opening, updating or tracking anything.
                        // An out-of-range position throws, and the exception is caught and logged
                        // below.
                        val labelBean = this[position].takeIf { !it.selected } ?: return@runOn
                        postOperator?.openLabel(data, labelBean)
                        commentOperator?.updateLabel(data, labelBean)
                        Statistics.trackPostLabelClick(pageName, data.groupId, labelBean, data.postId, data.activity?.activityId ?: "", label)
                    } catch (e: Exception) {
                        loge("error: $e")
                    }
                }
            }

            override fun onReset() {
                // A reset is tracked as a click on a made-up label named "icon", the same way as a
                // tap on the more icon.
                Statistics.trackPostLabelClick(pageName, data.groupId, LabelBean(name = "icon"), data.postId, data.activity?.activityId ?: "", label)
            }
        })
        if (data.state == 1) {
            findViewById<ImageView>(R.id.feedTagsMore).click {
                listener?.onLabelClick(data, null)
                Statistics.trackPostLabelClick(pageName, data.groupId, LabelBean(name = "icon"), data.postId, data.activity?.activityId ?: "", label)
            }
        } else {
            // In any other state the more icon's listener is cleared, so a reused card keeps no
            // handler from an earlier post.
            findViewById<ImageView>(R.id.feedTagsMore).setOnClickListener(null)
        }
    }

    /**
     * The card itself is returned so this call can be chained after construction.
     */
    fun setLabel(aggLabel: String): PostNormalTagCard {
        this.label = aggLabel
        return this
    }
}
