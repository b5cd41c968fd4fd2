/*
 * Shows and toggles the like state of a feed post. A tap on the like icon or label first changes
 * the post in memory: its liked flag, count, avatar list and description. It then rebinds the row
 * at once and emits the post into a processor. That processor, debounced and observed on the UI
 * scheduler, hands the final state to PostOperator.updateLike. bind draws the icon, up to four
 * avatars, the description, the more-likes icon and the comment-and-like container entirely from
 * the post.
 */
package cn.garbevel.syyapp.main.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.listener.DataClickListener
import com.android.base.rx.RetryUtils
import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeGoneMany
import com.android.base.utils.android.views.makeVisible
import com.android.base.utils.common.removeWhere
import com.app.base.AppContext
import com.app.base.data.api.UserInfo
import com.blankj.utilcode.util.ToastUtils
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit
import me.bribevan.widget.common.XngConstraintLayout

class FeedItemViewHolder(
        private val helper: PostOperator,
        itemView: View
) : KtViewHolder(itemView) {

    /**
     * Carries each locally toggled post to the sync pipeline subscribed in init; a
     * PublishProcessor delivers only items emitted after that subscription.
     */
    private val likeProcessor = PublishProcessor.create<PostVO>()

    private val onLikePostListener = object : DataClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            //视频还在制作中时不能点赞
            if (item.type == 7 && item.status != 1) {
                ToastUtils.showShort("视频制作中，请稍后再试")
                return
            }

            val user = AppContext.dataSource().user()

            // When unliking, a likeCount of 5 becomes 4 and the current user's entries are removed
            // by id. When liking, the user is inserted at index 0, so the newest like becomes the
            // first avatar.
            if (item.liked) {
                item.liked = false
                item.likeCount = item.likeCount - 1
                item.likes.removeWhere(true) { like -> like.userId == user.id }
            } else {
                item.liked = true
                item.likeCount = item.likeCount + 1
                item.likes.add(0, UserInfo(user.id, user.nick, image = user.hurl))
            }
            // Rebuilt from the updated list and count, so the text agrees with the avatars just
            // changed.
            item.likeDesc = buildLikeDesc(item.likes, item.likeCount)

            // update ui
            bind(item)

            // sync like state
            likeProcessor.onNext(item)
        }
    }

    init {
        // Debounce sends a post only after 500 ms without another tap. Liking and then unliking
        // 300 ms apart therefore sends one update, carrying liked false.
        RetryUtils.subscribeOnNext(likeProcessor
                //优化点赞按钮，防止在短时间重复点击
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AppContext.schedulerProvider().ui())) {
            helper.updateLike(it)
        }

        // The icon and the label share one listener, so either one toggles the same post.
        itemView.findViewById<ImageView>(R.id.feedTvLike).setOnClickListener(onLikePostListener)
        itemView.findViewById<TextView>(R.id.tvLike).setOnClickListener(onLikePostListener)
    }

    /**
     * Reads only the item, so the same call serves the first bind and the redraw after each local
     * toggle.
     */
    fun bind(item: PostVO) {
        //点赞图标状态
        if (item.liked) {
            itemView.findViewById<ImageView>(R.id.feedTvLike).setImageResource(R.drawable.icon_like_full)
        } else {
            itemView.findViewById<ImageView>(R.id.feedTvLike).setImageResource(R.drawable.icon_like_empty)
        }

        if (item.likes.isNotEmpty()) {
            //点赞头像
            loadLikeAvatar(itemView.findViewById<CircleImageView>(R.id.feedIvLikeUser1), item.likes.getOrNull(0))
            // getOrNull hides slots without a liker; with two likes, slots three and four are
            // gone.
            loadLikeAvatar(itemView.findViewById<CircleImageView>(R.id.feedIvLikeUser2), item.likes.getOrNull(1))
            loadLikeAvatar(itemView.findViewById<CircleImageView>(R.id.feedIvLikeUser3), item.likes.getOrNull(2))
            loadLikeAvatar(itemView.findViewById<CircleImageView>(R.id.feedIvLikeUser4), item.likes.getOrNull(3))

            //点赞文字
            itemView.findViewById<TextView>(R.id.feedTvLikeDesc).makeVisible()
            itemView.findViewById<TextView>(R.id.feedTvLikeDesc).text = item.likeDesc

            //点赞的人数者大于4人显示更多图标
            if (item.likeCount > 4) {
                itemView.findViewById<ImageView>(R.id.ivMoreLikes).makeVisible()
            } else {
                itemView.findViewById<ImageView>(R.id.ivMoreLikes).makeGone()
            }

        } else {
            //点赞头像
            itemView.findViewById<CircleImageView>(R.id.feedIvLikeUser1).makeGoneMany(
                    itemView.findViewById<CircleImageView>(R.id.feedIvLikeUser2),
                    itemView.findViewById<CircleImageView>(R.id.feedIvLikeUser3),
                    itemView.findViewById<CircleImageView>(R.id.feedIvLikeUser4),
                    itemView.findViewById<ImageView>(R.id.ivMoreLikes)
            )
            //点赞文字
            itemView.findViewById<TextView>(R.id.feedTvLikeDesc).makeGone()
        }

        //评论条数
        val cm = item.comments.size
        //点赞人数
        val like = item.likes.size

        // The container hides only when there are neither comments nor likes. The divider needs
        // both: three comments and no likes show the container without the line.
        if (cm == 0 && like == 0) {
            itemView.findViewById<XngConstraintLayout>(R.id.clCommentAndLike).makeGone()
        } else {
            itemView.findViewById<XngConstraintLayout>(R.id.clCommentAndLike).makeVisible()
            if (cm == 0 || like == 0) {
                itemView.findViewById<View>(R.id.vHorLine).makeGone()
            } else {
                itemView.findViewById<View>(R.id.vHorLine).makeVisible()
            }
        }

        //点赞点击
        itemView.findViewById<ImageView>(R.id.feedTvLike).setOnClickListener(onLikePostListener)
        itemView.findViewById<TextView>(R.id.tvLike).setOnClickListener(onLikePostListener)

    }

    /**
     * A null entry hides the avatar view; otherwise the view is shown and the user's image is
     * loaded into it.
     */
    private fun loadLikeAvatar(ivLike: ImageView, info: UserInfo?) {
        if (info == null) {
            ivLike.makeGone()
        } else {
            ivLike.makeVisible()
            ImageLoaderFactory.getImageLoader().display(ivLike, info.image)
        }
    }


}
