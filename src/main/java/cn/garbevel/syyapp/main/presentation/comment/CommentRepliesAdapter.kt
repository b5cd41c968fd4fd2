/*
 * Binds comment replies into a list where each row shows an expandable text and, when the reply
 * has an audio URL, an audio player placed relative to that text. The host registers one click
 * listener through setClickListener. Text taps and audio-row taps both reach that listener, with
 * the reply stored in a view tag under R.id.id_view_tag. Widths come from the screen width read
 * once at construction. The audio player's margins are recomputed on each bind because holders are
 * reused.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.CommentReplies
import com.app.base.widget.ExpandableTextView
import com.app.base.widget.view.AudioPlayerView
import com.app.base.widget.view.FixedTextView
import com.blankj.utilcode.util.ScreenUtils

class CommentRepliesAdapter(context: Context, data: List<CommentReplies>, private val maxLines: Int) :
        BaseRecyclerAdapter<CommentReplies, RecyclerView.ViewHolder>(context, data) {
    private val inflater: LayoutInflater
    private var clickListener: View.OnClickListener? = null
    /**
     * Width of the audio player: half the screen plus 10 px, so a 1080 px screen gives 550 px.
     */
    private var contentWidth = ScreenUtils.getScreenWidth() / 2 + 10
    /**
     * Horizontal room for the text, which is the screen width less 56 dp. The text width plus the
     * player width is compared against it below.
     */
    private var maxTextWidth = ScreenUtils.getScreenWidth() - DimenUtils.dp2px(56)

    init {
        inflater = LayoutInflater.from(context)
    }

    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ContainerViewHolder
        val item = getItem(position) as CommentReplies?
        val etvComment = h.getView(R.id.etvComment) as ExpandableTextView
        // Every bind resets the text to collapsed, so a reused holder does not keep the previous
        // reply's expanded state.
        etvComment.setExpanded(false)
        etvComment.setCollapseMaxLines(maxLines)

        etvComment.setText(item?.formatText ?: "")

        val tvContent = etvComment.getContentView()
        // The reply is tagged on the content view so the shared click listener can tell which
        // reply was tapped.
        tvContent?.setTag(R.id.id_view_tag, item)
        // The text click is wired only when a listener has been set before this bind.
        clickListener?.let {
            val text = etvComment.findViewById<FixedTextView>(com.app.base.R.id.tvContent)
            text.setOnClickListener(it)
        }

        val apvMymall = h.getView(R.id.apvAudio) as AudioPlayerView
        val layoutParams = apvMymall.layoutParams as ConstraintLayout.LayoutParams
        val childParams = etvComment.layoutParams as ConstraintLayout.LayoutParams
        holder.itemView.setTag(R.id.id_view_tag, item)
        item?.run {
            initBase()
            if (TextUtils.isEmpty(audioUrl)) {
                h.itemView.setPadding(0, 0, 0, DimenUtils.dp2px(6))
                childParams.topMargin = 0
                val audioPlayerView: AudioPlayerView = h.getView(R.id.apvAudio) as AudioPlayerView
                // Clearing the audio item stops a reused row from keeping the previous reply's
                // audio.
                audioPlayerView.audioItem = null
            } else {
                h.itemView.setPadding(0, 0, 0, 0)
                val paint = etvComment.getContentView()?.paint
                if (paint != null) {
                    val scale: Float = DisplayAdapter.getScaleLevel()
                    // Sets the vertical gap that drops the player below the text, chosen by
                    // display scale. It is 28 dp at 1.2. At 1.5 it is 60 dp if the text has more
                    // than 12 characters, else 40 dp. Any other scale gives 23 dp.
                    val marginTop = when {
                        scale == 1.2f -> {
                            DimenUtils.dp2px(28)
                        }
                        scale == 1.5f -> {
                            if ((formatText?.length ?: 0) > 12) DimenUtils.dp2px(60) else DimenUtils.dp2px(40)
                        }
                        else -> {
                            DimenUtils.dp2px(23)
                        }
                    }

                    //文本宽度
                    val lastLineWidth = paint.measureText((formatText ?: "").toString())
                    //自定义比例要进行适配
                    val width = if (DisplayAdapter.isCustomScale()) DimenUtils.dp2px(30) + contentWidth else contentWidth
                    // The whole formatted text is measured as a single line, and custom scales
                    // widen the player by 30 dp.
                    layoutParams.width = width
                    //是否超过一行
                    if (lastLineWidth + contentWidth > maxTextWidth) {
                        //超过一行
                        layoutParams.leftMargin = 0
                        // Here the text and player cannot share one line. For example, at 1080 px
                        // and 3x density, 400 px of text plus 550 px exceeds 912 px. So the player
                        // starts at the left edge, pushed down by marginTop.
                        layoutParams.topMargin = marginTop
                        childParams.topMargin = 0
                    } else {
                        //一行
                        layoutParams.leftMargin = lastLineWidth.toInt()
                        // Here they fit on one line, so the player sits right after the text with
                        // a left margin equal to the measured text width. The text then gets a 20
                        // px top margin instead.
                        layoutParams.topMargin = 0
                        childParams.topMargin = 20
                    }
                    layoutParams.bottomMargin = DimenUtils.dp2px(5)

                }
                // Any tap on an audio row is forwarded as a click on the content view, which
                // carries the reply tag. If no listener is set, nothing happens.
                ViewUtils.onClick(h.itemView) {
                    clickListener?.onClick(etvComment.getContentView())
                }
                val audioPlayerView: AudioPlayerView = h.getView(R.id.apvAudio) as AudioPlayerView
                audioPlayerView.audioItem = item
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.main_item_feed_comment, parent, false)
        return ContainerViewHolder(itemView)
    }
}
