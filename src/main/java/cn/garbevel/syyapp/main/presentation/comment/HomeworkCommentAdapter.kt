/*
 * Binds homework comment replies. Each row shows the commenter's avatar with their role in the
 * given group, a display name, rich content, a friendly time and a reply button. Content is
 * collapsed to ten lines unless the reply is marked expanded. An expand control appears when a
 * width estimate says the text may need more. Expand and reply taps hand the item to
 * ExpandReplyClickListener or HomeworkReplyClickListener, which also receive this adapter and the
 * views to update.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.PostAvatarLayout
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.WindowUtils
import com.android.base.utils.android.views.ViewUtils
import com.android.base.widget.expandabletextview.LinkTouchMovementMethod
import com.app.base.data.DataContext
import com.app.base.data.api.CommentReplies
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.toGroupInfo
import com.app.base.data.models.User
import com.app.base.utils.DateUtils
import com.app.base.utils.GroupRoleHelper
import com.app.base.utils.TextTagSpans

/**
 * group may be null, in which case null is passed to the role lookup for every row.
 */
class HomeworkCommentAdapter(context: Context, private var group: SimpleGroupInfo?, data: List<CommentReplies>) :
    BaseRecyclerAdapter<CommentReplies, RecyclerView.ViewHolder>(context, data) {
    private val inflater: LayoutInflater
    internal var callback: OnUserClickListener? = null
    /**
     * When false, the reply button is hidden. The setter does not notify, so the change shows only
     * on rows bound afterwards.
     */
    private var showReply = true

    fun setCallback(callback: OnUserClickListener) {
        this.callback = callback
    }

    fun setShowReply(showReply: Boolean) {
        this.showReply = showReply
    }


    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ContainerViewHolder
        val item = getItem(position) as CommentReplies?
        item?.let {
            with(h.itemView) {
                // The reply is tagged on the row so click handlers can read it back.
                h.itemView.setTag(R.id.id_view_tag, item)
            }


            with(h.getView(R.id.commentIvHead) as PostAvatarLayout) {
                setPostHeaderData(
                    GroupRoleHelper.instance.getUserRole(item.userId, group?.toGroupInfo()),
                    item.userURL,
                    1
                )
            }

            with(h.getView(R.id.commentTvName) as TextView) {
                //需要添加这个才能监听到超文本点击
                if (LinkTouchMovementMethod.instance == null) {
                    LinkTouchMovementMethod.instance = LinkTouchMovementMethod()
                }
                movementMethod = LinkTouchMovementMethod.instance
                text = DataContext.getInstance().getRemarkName(item.userId, item.userName)
            }

            val spanable = TextTagSpans.createTagSequence(item.richContent)

            with(h.getView(R.id.commentTvContent) as TextView) {
                text = spanable
                // The expand control is hidden first because holders are reused; only long
                // collapsed text turns it back on.
                h.getView<View>(R.id.etvCommentOperator).visibility = View.GONE
                if (item.isExpanded) {
                    maxLines = 100
                } else {
                    // Collapsed items show up to 10 lines, the ten widths measured below.
                    maxLines = 10
                    //判断布局是否需要展开
                    val paint: Paint = paint
                    // One line is taken as the screen width less 100 dp, so a 1080 px screen at 3x
                    // density gives 780 px. Text measuring 7800 px or more as a single line shows
                    // the expand control.
                    val width = WindowUtils.getScreenWidth() - DimenUtils.dp2px(100)
                    val lineWidth: Float = paint.measureText(spanable.toString())
                    if (lineWidth >= width * 10) {
                        //需要展开
                        val operator = h.getView(R.id.etvCommentOperator) as TextView
                        ViewUtils.visible(operator)
                        (h.getView(R.id.etvCommentOperator) as TextView).setOnClickListener(ExpandReplyClickListener(item, this))
                    }
                }

            }

            h.getView<View>(R.id.commentTvTime).apply {
                this as TextView
                text = DateUtils.getFriendlyTime(item.createTime)
            }

            h.getView<View>(R.id.commentTvReply).apply {
                // Replying is offered only when enabled and the comment is not the current user's
                // own.
                ViewUtils.visibleOrGone(this, showReply && DataContext.getInstance().userId != item.userId)
                // The reply handler receives the holder, the item, this adapter and the position
                // of this bind.
                ViewUtils.onClick(this, HomeworkReplyClickListener(h, item, this@HomeworkCommentAdapter, position, h))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.main_item_homework_comment, parent, false)
        return ContainerViewHolder(itemView)
    }

    /**
     * Implemented by the host and stored through setCallback; the field is internal so other
     * classes in the module can call it.
     */
    interface OnUserClickListener {
        fun onUserClick(user: User)
    }
}
