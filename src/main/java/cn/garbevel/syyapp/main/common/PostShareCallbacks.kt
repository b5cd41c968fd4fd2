package cn.garbevel.syyapp.main.common

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupListData
import cn.garbevel.syyapp.main.presentation.activity.RecommendPostLogger
import cn.garbevel.syyapp.main.presentation.activity.showGroupInfoDialog
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import com.android.base.recycler.BaseListAdapter
import com.android.base.utils.common.ifNotEmpty
import com.app.base.data.DataContext
import com.app.base.data.models.GroupInfo
import com.app.base.widget.dialog.ShareContent
import com.app.base.widget.dialog.ShareDialogConfig

/**
 * Fills the share dialog of a post: the post's web page, the first 20 characters of its text and
 * its first picture. groupList holds the related groups an owner or manager fetched first.
 */
internal class ShareDialogCallback(
    private val item: PostVO,
    private val page: String,
    private val groupList: GroupListData?,
    private val host: Context,
    private val postViewModel: FeedViewModel?
) : (ShareDialogConfig) -> Unit {
    override fun invoke(config: ShareDialogConfig) {
        val url = "${DataContext.baseWebUrl()}tia/syy/post/${item.id2}"
        val title = if (item.rawText.length > 20) item.rawText.substring(0, 20) else item.rawText
        val thumb = item.resources.firstOrNull()?.thumbUri
        config.content = ShareContent(url, title, thumb, "")
        // The related groups fill the dialog's list when it shows; a tapped one gets the post recommended to it.
        groupList?.items.ifNotEmpty {
            val groups = this
            config.onBind = { dialog, list ->
                list.layoutManager = LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false)
                list.adapter = BaseListAdapter(host).apply {
                    register(GroupInfo::class.java, ForwardGroupBinder { info ->
                        dialog.dismiss()
                        DimenUtils.showGroupInfoDialog(host) {
                            it.groupInfo = info
                            it.onAction = { postViewModel?.recommendPostSuper(item.id2, item.groupId, info.id, RecommendPostLogger) }
                        }
                    })
                    setItems(groups)
                }
            }
        }
    }
}

/** An owner's or manager's share: once the related groups are in, the share dialog opens with them. */
internal class SharePostDialogCallback(
    private val hasPermission: Boolean,
    private val item: PostVO,
    private val host: Context,
    private val page: String,
    private val postViewModel: FeedViewModel?
) : (GroupListData) -> Unit {
    override fun invoke(groupList: GroupListData) {
        host.showShareDialog(hasPermission, ShareDialogCallback(item, page, groupList, host, postViewModel))
    }
}

internal fun Context.showShareDialog(cancelable: Boolean, configure: (ShareDialogConfig) -> Unit): Dialog =
    com.app.base.widget.dialog.showShareDialog(this, cancelable, configure)
