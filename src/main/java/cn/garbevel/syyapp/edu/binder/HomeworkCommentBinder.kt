/*
 * Binds one homework submission post into a reused list row by filling the top author card, the
 * expandable text, the media card, the tag cards and the comment card from the same PostVO. The
 * page name, view model and reply flag set beforehand are read at bind time and passed into each
 * card. Clicks reach the shared PostOperator through PostOperatorCallback and MediaCardCallback.
 * Because rows are reused, each bind resets visibility, expansion and the divider margin.
 */
package cn.garbevel.syyapp.edu.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.edu.EduViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostClickListener
import cn.garbevel.syyapp.main.common.PostOperator
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.PostTopCard
import com.android.base.recycler.BaseDataAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.visible
import kotlinx.android.synthetic.main.main_homework_comment_binder_item.*

class HomeworkCommentBinder(
    internal val context: Context,
    internal val postOperator: PostOperator
) :
    BaseDataAdapter<PostVO, RecyclerView.ViewHolder>() {

    // Null until setViewModel is called; it is passed to the comment card as it stands on each
    // bind.
    private var viewModel: EduViewModel? = null
    // MediaCardCallback reads this when the user taps, so it must be set before then.
    internal var pageName = ""
    private var normalTag = ""
    // Read only in onBindViewHolder, so a change reaches only rows bound after it.
    private var showComment = true
    fun registerCallback(callback: PostClickListener) {
        postOperator.setHomeworkCallback(callback)
    }

    fun setViewModel(viewModel: EduViewModel?) {
        this.viewModel = viewModel
    }

    // Updates both this binder and the shared PostOperator so that cards and operator dialogs
    // report the same page.
    fun setPageName(pageName: String) {
        this.pageName = pageName
        postOperator.pageName = pageName
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: PostVO) {
        val viewHolder = holder as HomeworkCommentViewHolder
        val post = value as PostVO
        viewHolder.itemView.setTag(R.id.id_view_tag, post)
        val cardPostTop: PostTopCard = viewHolder.cardPostTop
        cardPostTop.setMeData(false)
        cardPostTop.setShowRole(true)
        cardPostTop.setShowSuperGroupName(true)
        cardPostTop.setFromHomework(true)
        // A new callback is made on each bind, so the more button always acts on the post the card
        // passes back.
        cardPostTop.setListener(PostOperatorCallback(this))
        cardPostTop.setPage(pageName)
        cardPostTop.bind(post)
        // An empty text hides the view, and setExpanded(false) runs in both cases, so a reused row
        // never starts out expanded.
        viewHolder.homeworkTvText?.let {
            if (post.expandedText.isEmpty()) {
                it.gone()
            } else {
                it.visible()
                it.setText(post.expandedText)
            }
            it.setExpanded(false)
        }
        viewHolder.cardMedia.apply {
            setListener(MediaCardCallback(this@HomeworkCommentBinder, post))
            setPageName(pageName)
            bind(post)
        }
        viewHolder.cardNormalTag.apply {
            setLabel(normalTag)
            setListener(NoOpPostCallback())
            setPageName(pageName)
            bind(post)
        }
        viewHolder.feedActivityTag.apply {
            setShowArrow(false)
            setPageName(pageName)
            bind(post)
        }
        viewHolder.cardHomeworkComment.apply {
            setShowReply(showComment)
            setViewModel(viewModel)
            setPostOperator(this@HomeworkCommentBinder.postOperator)
            setPageName(pageName)
            bind(post)
        }
        // For example, a post with no replies and no likes gets a 5 dp top margin, and one with a
        // single like gets 16 dp.
        if (!post.showBottomLine) {
            viewHolder.decorationLineView.gone()
        } else {
            viewHolder.decorationLineView.visible()
            (viewHolder.decorationLineView.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                if (post.allCommentReplies.isEmpty() && post.likeInfoList.isEmpty()) {
                    DimenUtils.dpToPx(5)
                } else {
                    DimenUtils.dpToPx(16)
                }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val vh = HomeworkCommentViewHolder(inflater.inflate(R.layout.main_homework_comment_binder_item, parent, false))
        // Runs once per created holder, before any bind; invisible keeps the content view's space,
        // and the safe call skips a null view.
        vh.homeworkTvText.getContentView()?.invisible()
        return vh
    }

    fun setShowComment(showComment: Boolean) {
        this.showComment = showComment
    }


}
