package cn.garbevel.syyapp.main.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import cn.garbevel.syyapp.main.widget.card.feed.post.PostBottomOperationCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostLikeAndCommentCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostMediaCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostNormalTagCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostPublishStateCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostTopCard
import cn.garbevel.syyapp.main.widget.dialog.TagListDialogManager
import cn.garbevel.syyapp.group.GroupSetViewModel
import com.android.base.adapter.binder.ItemBinder
import com.android.base.adapter.binder.KtViewHolder
import com.app.base.data.api.MixMedia
import com.app.base.widget.ExpandableTextView

/**
 * Binds a post of a feed list: header, publishing state, text, media, labels, the like / comment /
 * share bar and the likes and comments under it. Card taps go to [postActionHandler] (set by the
 * page through [setOperationCallback]) and to the [PostOperator] for the post's menu.
 */
class PostItemBinder(val context: Context, private val postOperator: PostOperator) :
    ItemBinder<PostVO, KtViewHolder>() {

    /** The page the list is on, for statistics and for what the cards offer. */
    var page = ""
        private set

    /** True on a group's home, where the group name in the header is not repeated. */
    var isGroupPage = false

    lateinit var postActionHandler: PostActionHandler
        private set

    val tagListDialogManager = TagListDialogManager()

    private var labelName = ""
    private var feedViewModel: FeedViewModel? = null
    private var groupSetViewModel: GroupSetViewModel? = null
    private var bulletinCallback: Any? = null

    fun context(): Context = context

    fun setPageName(pageName: String) {
        page = pageName
        // the menu offers and reports by the page it is on (the group home's bulletin, the feed's blocked-post notice)
        postOperator.pageName = pageName
        isGroupPage = pageName == "groupHome" || pageName == "superGroupDetail"
    }

    fun setOperationCallback(handler: PostActionHandler) {
        postActionHandler = handler
        // the cards' operator (like, menu, tags) reports to the same page handler
        postOperator.setCallback(handler)
    }

    fun setPostOperationCallback(handler: PostActionHandler) = setOperationCallback(handler)

    /** The label a label's page lists; its chip is not repeated on the posts. */
    fun setLabelName(name: String) {
        labelName = name
    }

    fun setFeedViewModel(viewModel: FeedViewModel) {
        feedViewModel = viewModel
    }

    fun bindFeedViewModel(viewModel: FeedViewModel) = setFeedViewModel(viewModel)

    fun setGroupSetViewModel(viewModel: GroupSetViewModel) {
        groupSetViewModel = viewModel
    }

    fun bindGroupSetViewModel(viewModel: GroupSetViewModel) = setGroupSetViewModel(viewModel)

    fun setBulletinCallback(callback: Any) {
        bulletinCallback = callback
        // the menu's 加入公告 / 移除公告 go to the page's bulletin handler
        (callback as? OnPostCallback)?.let(postOperator::setPostCallback)
    }

    /** Opens a post's photos or video in the gallery from the tapped one on. */
    fun mediaPreviewer(): MediaPreviewer = object : MediaPreviewer {
        override fun preview(index: Int, view: View?, isPhotos: Boolean, medias: List<MixMedia>) {
            postOperator.openGallery(index, view, isPhotos, medias)
        }
    }

    /** The template video dialog reports its plays under this page name. */
    fun templateVideoListener(): String = page

    /** A tap on the author's name opens the author's profile. */
    fun handleNameClick(post: PostVO) {
        IMFragmentNavigator(context).openUserProfile(post.user)
    }

    /** The "more" button offers the post's operations (report, block, delete, top...). */
    fun handleMoreClick(post: PostVO) {
        postOperator.showPostOperationDialog(post)
    }

    /** The post changed (published, liked, commented): its row is redrawn. */
    fun updatePost(post: PostVO) {
        val index = adapterItems().indexOfFirst { it is PostVO && (it.id2 == post.id2 || (post.localId.isNotEmpty() && it.localId == post.localId)) }
        if (index >= 0) adapter.notifyItemChanged(index)
    }

    /** A post was put at the top of the list: the list shows it from the top. */
    fun onPostAdded(post: PostVO) {
        val index = adapterItems().indexOf(post)
        if (index >= 0) adapter.notifyItemInserted(index)
    }

    private fun adapterItems(): List<Any> = adapter.items

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder =
        KtViewHolder(inflater.inflate(R.layout.main_feed_item_post, parent, false))

    override fun onBindViewHolder(holder: KtViewHolder, item: PostVO) {
        holder.itemView.setTag(R.id.id_view_tag, item)
        val listener = PostItemEventHandler(this)
        holder.view<PostTopCard>(R.id.feedPostTop).apply {
            setFrom(page)
            setShowSuperGroupName(!isGroupPage)
            setListener(listener)
            setPostOperator(this@PostItemBinder.postOperator)
            bind(item)
        }
        holder.view<PostPublishStateCard>(R.id.feedPostState).apply {
            setListener(PostRetryCallback(this@PostItemBinder, item))
            bind(item)
        }
        holder.view<ExpandableTextView>(R.id.feedTvPostText).apply {
            setText(item.expandedText)
            visibility = if (item.expandedText.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { postActionHandler.onPostClick(item) }
        }
        holder.view<PostMediaCard>(R.id.feedPostMedia).apply {
            setPageName(page)
            setListener(PostCardClickHandler(this@PostItemBinder, item))
            bind(item)
        }
        holder.view<PostNormalTagCard>(R.id.feedPostTags).apply {
            setListener(PostTagCallback(this@PostItemBinder))
            bind(item)
        }
        holder.view<PostBottomOperationCard>(R.id.feedPostBottom).apply {
            setShowMore(true)
            setShowShare(true)
            setListener(listener)
            setPostOperator(this@PostItemBinder.postOperator)
            bind(item)
        }
        holder.view<PostLikeAndCommentCard>(R.id.feedPostLikeComment).apply {
            setListener(listener)
            setPostOperator(this@PostItemBinder.postOperator)
            bind(item)
        }
        holder.itemView.setOnClickListener { postActionHandler.onPostClick(item) }
    }

    /** Shows a post's media from a position. */
    interface MediaPreviewer {
        fun preview(index: Int, view: View?, isPhotos: Boolean, medias: List<MixMedia>)
    }
}
