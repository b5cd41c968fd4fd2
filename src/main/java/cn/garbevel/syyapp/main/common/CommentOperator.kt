/*
 * Turns user actions on posts and comments into dialogs, screen navigation and callback calls.
 * Ownership checks compare the current user id from the AppDataSource with a post's user id or a
 * comment's uid, and the result decides which options a bottom-sheet menu offers. A chosen option
 * either opens a confirm dialog or goes straight to the installed callback, which carries out
 * deletes, reports, blocks, likes and comments. installCallback must run before any method that
 * reaches the callback, because reading the unset lateinit field throws.
 */
package cn.garbevel.syyapp.main.common

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.main.data.CommentDetail
import com.android.base.utils.common.Lang
import com.android.sdk.cache.Storage
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.ShareContent
import com.app.base.data.DataContext
import com.app.base.widget.dialog.showShareDialog

class CommentOperator(private val host: Context, private val appDataSource: AppDataSource) {
    fun isSelfPost(item: PostVO): Boolean {
        // True only when both ids are equal, so a post by any other user gives false and leads to
        // the report menu.
        return appDataSource.user().id == item.user.id
    }

    fun isCommentSelfPost(item: CommentDetail): Boolean {
        return appDataSource.user().id == item.uid
    }

    fun showActivityDetail(tag: Tag) {
        Lang.ifNonNull(tag) {
            // Opens the activity route with page key 2 and passes a new Tag built from the given
            // tag's id, type and reId.
            AppContext.appRouter().build("/app_activity/activity").withInt("page_key", 2)
                .withParcelable("tag_id_key", Tag(id, type, reId = reId)).navigation()
        }
    }

    fun showSharePostDialog(item: PostVO) {
        showShareDialog(host)  {
            // The shared link is the base web URL followed by a fixed path and the post id.
            val url = "${DataContext.baseWebUrl()}tia/syy/post/${item.id}"
            // share title is the post text cut to at most 20 characters
            val title = if (item.rawText.length > 20)  item.rawText.substring(0,20) else item.rawText
            // Takes the first image's thumbnail, or null when the post has no images.
            val thumbUrl = item.imgList.getOrNull(0)?.thumbUri
            val shareContent = ShareContent(url,title,thumbUrl)
            setShareContent(shareContent)
        }
    }

    /**
     * Set only by installCallback, and every forwarding method below reads it.
     */
    private lateinit var callback: CommmentOperationCallback


    fun showPostPhotos(position: Int, view: View, photos: List<Uri>) {
        val builder = GalleryActivity.newBuilder()
            .setPhotos(photos)
            .setPosition(position)
            .setTransitionView(view)
        // The host must be an Activity here, or the cast throws ClassCastException.
        builder.start(host as Activity)

    }

    private var storage: Storage? = null
    fun showPostOperationDialog(item: PostVO) {
        DialogManager.showBottomSheetListDialog(host) {
            // The user's own posts, and ids that isLocalPostId accepts, get delete and
            // delete-then-republish. Other posts get report, plus block when the user storage
            // holds true under is_audit, which defaults to false.
            val items = if (isSelfPost(item) || isLocalPostId(item.id)) mutableListOf("删除", "删除重发") else {
                        if (AppContext.storageManager().userStorage().getBoolean("is_audit", false)) {
                            mutableListOf("举报", "拉黑")
                        } else {
                            mutableListOf("举报")
                        }
                    }

            setItems(items)
            // Each label is matched back to its action. Delete and republish first open a confirm
            // dialog, while report and block call the callback at once.
            setItemSelectedListener { _, selected ->
                if (selected == "删除") {
                    confirmDeletePost(item)
                } else if (selected == "删除重发") {
                    confirmDeleteThenPublishPostAgain(item)
                } else  if (selected == "举报") {
                    callback.reportPostOfUser(item.id, item.mid)
                } else if( selected == "拉黑") {
                    callback.blockPostOfUser(item)
                }
            }
        }
    }

    fun getReplayList(postId: String) {
        callback.getReplayList(postId)
    }

    fun showCommentPostOperationDialog(item: CommentDetail, type: Int) {
        DialogManager.showBottomSheetListDialog(host) {
            // The comment's author gets only delete, and any other user gets only report.
            val items = if (isCommentSelfPost(item)) mutableListOf("删除") else {
                mutableListOf("举报")
            }

            setItems(items)
            setItemSelectedListener { _, selected ->
               if (selected == "删除") {
                    // Type 1 deletes a top-level comment, and any other value takes the
                    // reply-deletion path.
                    if (type == 1) {
                        confirmCommentDeletePost(item)
                    } else {
                        confirmReplayDeletePost(item)
                    }

                } else  if (selected == "举报") {
                    callback.reportPostOfUser(item.id, item.uid)
               }
            }
        }
    }

    internal fun confirmCommentDeletePost(item: CommentDetail) {
        DialogManager.showConfirmDialog(host) {
            setMessage("确定删除么？")

            setPositiveListener {
                // If isLocalPostId accepts the id, confirming only closes the dialog and the
                // callback is not called.
                if (!isLocalPostId(item.id)) {
                    callback.deleteComment(item)
                }
            }
        }
    }

    internal fun confirmReplayDeletePost(item: CommentDetail) {
        DialogManager.showConfirmDialog(host) {
            setMessage("确定删除么？")

            setPositiveListener {
                if (!isLocalPostId(item.id)) {
                    callback.deleteReplayComment(item)
                }
            }
        }
    }

    internal fun confirmDeletePost(item: PostVO) {
        DialogManager.showConfirmDialog(host) {
            setMessage("确定删除么？")

            setPositiveListener {
                // Same local-id check as the comment deletes, so a local post is never passed to
                // deletePost.
                if (!isLocalPostId(item.id)) {
                    callback.deletePost(item)
                }
            }
        }
    }

    internal fun confirmDeleteThenPublishPostAgain(item: PostVO) {
        DialogManager.showConfirmDialog(host) {
            setTitle("确定删除并重发？")
            setMessage("此操作会删除内容，并重新编辑")

            setPositiveListener {
                // Unlike plain delete, this path calls the callback without an isLocalPostId
                // check.
                callback.deleteAndEditPost(item)
            }
        }
    }

    fun likePost(item: PostVO) {
        callback.likePost(item)
    }

    fun addComment(text: String, mItem: PostVO?) {
        callback.addComment(text, mItem)
    }

    fun installCallback(callback: CommmentOperationCallback) {
        this.callback = callback
        // Caches the user storage at the same moment the callback is installed.
        this.storage = AppContext.storageManager().userStorage()
    }

    fun reportCommentOfUser(item: CommentDetail) {
        callback.reportCommentOfUser(item)
    }

    fun reportPostOfUser(id: String, mid: Int) {
        callback.reportPostOfUser(id,mid)
    }
}
