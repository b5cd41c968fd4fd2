/*
 * Reacts to publishing events for the feed. It drops rapid clicks and events whose back2Page is
 * not "dynamicIndex". Otherwise it either builds a local post from the publishing info and starts
 * its upload or publish through the post publish view model, or, when mediaType is 1, builds a
 * post from the attached feed info. In both paths the post is added to the feed adapter. The local
 * path also first runs a pending group refresh and scrolls the list to the top shortly afterwards.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

import com.app.base.router.PublishingPostInfo

import app.log.Logger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PublishPostObserver<T>(private val fragment: FeedFragment) :
    Observer<T> {
    override fun onChanged(o: T) {
        // The observed value must be a PublishingPostInfo; any other type throws
        // ClassCastException here.
        val info = o as PublishingPostInfo
        if (FeedFragment.isRapidClick(fragment)) {
            return
        } else if (info.tag?.back2Page == "dynamicIndex") {
            Logger.log(">>>>publishingPostEvent publish data = $info,back2Page=${info.tag?.back2Page}")
            // Set before any upload call below, so the receiver value is already in place when
            // those view model calls run.
            FeedFragment.getPostPublishViewModel(
                fragment
            ).publishingReceiver = "receiver_publishing_from_home"
            val mediaType = info.mediaType
            if (mediaType != 1) {
                // Every branch of the when below assigns postVO, so it is set before the refresh
                // check and addPost.
                var postVO: PostVO

                when (mediaType) {
                    6 -> {
                        postVO =
                            FeedFragment.getPostMapper(fragment).buildLocalMediaPostVO(
                                "FEED_EVENT",
                                info,
                                fragment.appDataSource.user(),
                                6
                            )
                        FeedFragment.getPostPublishViewModel(fragment).uploadMediaPost(
                            info.groupId,
                            postVO
                        );
                    }
                    7 -> {
                        postVO =
                            FeedFragment.getPostMapper(fragment).buildLocalMediaPostVO(
                                "FEED_EVENT",
                                info,
                                fragment.appDataSource.user(),
                                7
                            )
                        // A null template or a null templateId falls back to 0.
                        postVO.templateId = info.template?.templateId ?: 0
                        FeedFragment.getPostPublishViewModel(fragment).uploadMediaPost(
                            info.groupId,
                            postVO
                        );
                    }
                    8 -> {
                        postVO =
                            FeedFragment.getPostMapper(fragment).buildLocalMediaPostVO(
                                "FEED_EVENT",
                                info,
                                fragment.appDataSource.user(),
                                8
                            )
                        // The text post is published after a 100 ms delay inside lifecycleScope,
                        // so addPost below runs first. The launch is cancelled if the fragment's
                        // lifecycle is destroyed before then.
                        fragment.lifecycleScope.launch {
                            delay(100)
                            FeedFragment.getPostPublishViewModel(fragment).publishTextPost(
                                info.groupId,
                                postVO
                            )
                        }
                    }
                    9 -> {
                        postVO =
                            FeedFragment.getPostMapper(fragment).buildLocalArticlePostVO("FEED_EVENT",
                                info,
                                fragment.appDataSource.user())
                        // info.article must be non-null here, because the !! in this log line
                        // throws otherwise.
                        Logger.log(">>>>发布文章贴，文章状态=${info.article!!.state},帖子状态=${postVO.state}")
                        // Only an article already marked as published is submitted. Otherwise the
                        // post is still added to the feed below, but nothing is sent.
                        if (postVO.article?.isArticlePublished == true) {
                            FeedFragment.getPostPublishViewModel(fragment).submitArticlePostPublish(
                                postVO
                            );
                        }
                    }
                    else -> {
                        // Every other mediaType is built as an image post and uploaded as a photo
                        // post; 1 never reaches here because it takes the outer else.
                        postVO =
                            FeedFragment.getPostMapper(fragment).buildLocalImagePostVO(
                                "FEED_EVENT",
                                info,
                                fragment.appDataSource.user()
                            )
                        FeedFragment.getPostPublishViewModel(fragment).uploadPhotoPost(
                            info.groupId,
                            postVO
                        );
                    }
                }
                //需要刷新时，刷新当前页
                if (fragment.groupItemBinder.isNeedRefresh()) {
                    // The flag is cleared before refreshing, so a pending refresh is used up by
                    // this one event.
                    fragment.groupItemBinder.needRefresh = false
                    FeedFragment.refreshFeedItems(fragment)
                }

                // The local post is added only after any pending refresh has been started.
                FeedFragment.feedAdapterOf(fragment).addPost(postVO)
                //滚动到列表顶部
                fragment.lifecycleScope.launch {
                    // Scrolling waits 200 ms. If the fragment's view or the list is missing by
                    // then, the null-checked calls do nothing.
                    delay(200)
                    fragment.view
                        ?.findViewById<StatisticsFeedRecycleView>(R.id.feedRvList)
                        ?.scrollToPosition(0)
                }
            } else {
                // For mediaType 1 the post is built from info.feedInfo, which the block receives
                // as this. This path does no upload, refresh or scroll.
                DimenUtils.ifNotNull(info.feedInfo) {
                    //构建帖子
                    val postVO =
                        FeedFragment.getPostMapper(fragment).buildFeedPostVO(
                            "dynamicIndex",
                            "FEED_EVENT",
                            this,
                            0
                        )
                    //添加到列表
                    FeedFragment.feedAdapterOf(fragment).addPost(postVO)
                    // Unlike the local path, this path also tells the post item binder about the
                    // added post.
                    fragment.postItemBinder.onPostAdded(postVO)
                }
            }
        }


    }
}
