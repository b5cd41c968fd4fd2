/*
 * Serves as an open base for feed cards. It holds injected navigators, optional post and comment
 * operators, a listener and the page name, all set through chainable setters that return the card.
 * onBind sends a PostVO to the layout and binding hooks and an ActivityEventVO to its two event
 * hooks, then calls bindContent and bindClick for any data. It also remembers the last bound post
 * for isMediaType, and opens the video player for a post's first resource.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostOperator
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.presentation.comment.CommentOperator
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.common.ifNotEmpty
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.player.statistics.VideoStatisticsBean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * FeedCard基类
 *
 * 提供FeedCard通用的基础功能，包括：
 * - Hilt依赖注入
 * - Margin间隔设置
 */
@AndroidEntryPoint
open class FeedBaseCad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_FeedBaseCad(context, attrs, defStyleAttr) {

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var imMainNavigator: IMFragmentNavigator

    /**
     * These stay null until their setter methods are called; the private setters keep writes
     * inside this class.
     */
    var postOperator: PostOperator? = null
        private set
    var commentOperator: CommentOperator? = null
        private set
    var listener: PostCardListener? = null
        internal set
    /**
     * Holds the last bound PostVO. An ActivityEventVO bind leaves it unchanged, so isMediaType
     * still answers for the earlier post.
     */
    private var currentPost: PostVO? = null
    /**
     * Takes effect only on the next PostVO bind, since the setter does not touch margins itself.
     */
    var useDefaultMargin: Boolean = true
        set(value) {
            field = value
        }

    /**
     * Returns this so calls chain, as in card.setListener(l).setPage(p).
     */
    fun setListener(listener: PostCardListener?): FeedBaseCad {
        this.listener = listener
        return this
    }

    fun setCardListener(listener: PostCardListener?): FeedBaseCad = setListener(listener)

    /** The page the card is shown on, for its tracking and dialogs. */
    fun setPage(page: String): FeedBaseCad {
        pageName = page
        return this
    }

    /**
     * Returns the value last stored by setPage.
     */
    fun getPageSource(): String = pageName

    fun setOperator(commentOperator: CommentOperator): FeedBaseCad = setCommentOperator(commentOperator)

    fun setPostOperator(postOperator: PostOperator?): FeedBaseCad {
        this.postOperator = postOperator
        return this
    }

    fun setCommentOperator(commentOperator: CommentOperator): FeedBaseCad {
        this.commentOperator = commentOperator
        return this
    }

    fun setHorizontalMargins(leftMargin: Int, rightMargin: Int) {
        // Arguments are in dp and converted to px; top and bottom margins are forced to 0.
        ViewUtils.onChangeMargins(this, DimenUtils.dp2px(leftMargin), 0, DimenUtils.dp2px(rightMargin), 0)
    }

    /**
     * Hook: 帖子绑定后由基类处理margin，子类按需覆盖。
     */
    protected open fun applyPostLayout(data: PostVO) {
        if (useDefaultMargin) {
            setHorizontalMargins(16, 16)
        }
    }
    
    /**
     * Hook: 子类自定义数据绑定
     */
    protected open fun onPostBound(data: PostVO) {
        // 默认空实现，子类按需覆盖
    }

    protected open fun onActivityEventBind(data: ActivityEventVO) {
        // 默认空实现，子类按需覆盖
    }

    protected open fun onActivityEventChanged(data: ActivityEventVO) {
        // 默认空实现，子类按需覆盖
    }

    /**
     * The hooks run before bindContent and bindClick, so state a subclass sets in onPostBound is
     * ready for them. Other data types skip the hooks but still reach both bind calls.
     */
    override fun onBind(data: Any) {
        when (data) {
            is PostVO -> {
                // Stored before the hooks run, so isMediaType already reflects this post inside
                // them.
                currentPost = data
                applyPostLayout(data)
                onPostBound(data)
            }
            is ActivityEventVO -> {
                // Both event hooks fire on every bind, bind hook first.
                onActivityEventBind(data)
                onActivityEventChanged(data)
            }
            else -> Unit
        }
        bindContent(data)
        bindClick(data)
    }

    fun playVideo(data: PostVO, clickView: View, name: String) {
        // Does nothing when the post has no resources. Otherwise the first resource supplies the
        // first frame, the video URL and the statistics resource id.
        data.resources.ifNotEmpty {
            val mixMedia = this[0]
            mainNavigator.openVideoPlayer(
                mixMedia.firstFrame,
                mixMedia.videoURL,
                VideoStatisticsBean(
                    data.id2,
                    data.groupId,
                    data.resources[0].id,
                    name,
                    data.state,
                    data.activityId,
                    data.albumId.toString(),
                    ""
                ),
                canPlay(data),
                clickView,
                nick = DataContext.getInstance().getRemarkName(data.user.id, data.user.nick),
                avatarUrl = data.user.hurl,
                userId = data.user.id
            )
        }
    }

    fun canPlay(data: PostVO): Boolean {
        // The elvis binds tighter than !=, so a null share group counts as state 0. The result is
        // true when the current user wrote the post or the download state is 0. For example,
        // another user's post with downloadState 1 gives false.
        return !(AppContext.appDataSource().user().id != data.user.id
                && data.shareGroupInfo?.downloadState ?: 0 != 0)
    }

    fun isMediaType(mediaType: Int): Boolean {
        // Returns false before any post is bound, since a null media type never equals an Int.
        return currentPost?.mediaType == mediaType
    }

}
