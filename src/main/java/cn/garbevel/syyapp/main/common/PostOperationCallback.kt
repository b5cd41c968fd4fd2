/*
 * Declares the post actions a page can handle. Only getModuleFlag has no body, and every other
 * method defaults to an empty body, so implementers override just the actions they support and the
 * rest do nothing.
 */
package cn.garbevel.syyapp.main.common

import android.view.View
import cn.garbevel.syyapp.main.widget.AddCommentDialogManager
import com.app.base.data.models.Tag

/**
 * 帖子操作事件接口
 */
interface PostOperationCallback {

    /**
     * This is the one method every implementer must provide.
     */
    fun getModuleFlag(): String

    /**
     * 删除帖子
     */
    fun deletePost(item: PostVO) {}

    /**
     * 删除或编辑帖子
     */
    fun deleteAndEditPost(item: PostVO) {}


    /**
     * 点赞或取消点赞帖子
     */
    fun likeOrDislikePost(item: PostVO) {}

    /**
     * 添加评论
     */
    fun addComment(mDialog: AddCommentDialogManager, item: PostVO, view: View) {}

    /**
     * Takes the same arguments as addComment, and likewise does nothing unless overridden.
     */
    fun addReplayComment(mDialog: AddCommentDialogManager, item: PostVO, view: View) {}

    /**
     * 显示帖子的评论
     */
    fun showPostComment(item: PostVO) {}

    /**
     * 屏蔽指定用户的帖子
     */
    fun blockPostOfUser(item: PostVO) {}

    /**
     * 举报指定用户的帖子
     */
    fun reportPostOfUser(item: PostVO) {}

    /**
     * 显示图片位置
     */
    fun showImageLocation(item: PostVO) {}

    /**
     * 重新发布帖子
     */
    fun retryPublishPost(item: PostVO) {}
    /**
     * Takes a Tag rather than a PostVO, and also does nothing by default.
     */
    fun showActivityDetail(tag: Tag) {}
}
