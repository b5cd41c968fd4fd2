/*
 * Connects post item events to the group view model's bulletin board calls: onItemMore adds a post
 * to the board and onItemAction removes it, and both ignore items that are not PostVO.
 * onGroupAction stores a BulletinCallback that later receives each successful result. Until it is
 * set, results only update the post's boardId. When adding fails with the handled error code, a
 * confirm dialog offers to scroll the group feed list to its top.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.text.TextUtils
import cn.garbevel.library.net_lib.utils.etag.showConfirmDialog
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.GroupEventListener
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.AddBulletinData
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

/**
 * 实现[GroupEventListener]接口，处理Item操作事件
 */
class BulletinOperateCallback(private val fragment: GroupBaseFragment) : GroupEventListener {
    /**
     * Set only through onGroupAction, and may stay null, so every use is a safe call.
     */
    var callback: BulletinCallback? = null
        private set

    /** PostOperator's "移除公告". */
    override fun onItemAction(item: Any) {
        if (item is PostVO) {
            fragment.groupInfoViewModel.removeBoard(item.boardId) {
                // A non-empty result string counts as success. Clearing boardId marks the post as
                // no longer on the board before listeners are notified.
                if (!TextUtils.isEmpty(it)) {
                    item.boardId = ""
                    callback?.onBulletinRemoved(it)
                }
            }
        }
    }

    override fun onGroupAction(callback: BulletinCallback) {
        this.callback = callback
    }

    /** PostOperator's "加入公告". */
    override fun onItemMore(item: Any) {
        if (item is PostVO) {
            // shareGroupInfo is force-unwrapped, so a post without group info throws here. The
            // type sent is postType offset by 200.
            fragment.groupInfoViewModel.addBoard(AddBulletinData(item.shareGroupInfo!!.id, item.id2, item.postType + 200)) { data, code ->
                if (code == 1) {
                    // Code 1 is success. Storing the returned ID lets a later onItemAction remove
                    // this same bulletin. Any code other than 1 and 530001 is silently ignored.
                    item.boardId = data.ID
                    callback?.onBulletinClicked(data)
                } else if (code == 530001) {
                    // 公告板已满，提示用户先移除部分公告
                    fragment.showConfirmDialog {
                        title("\u63d0\u9192")
                        message("\u516c\u544a\u677f\u6570\u91cf\u5df2\u8fbe5\u4e2a\uff0c\u8bf7\u5148\u79fb\u9664\u90e8\u5206\u516c\u544a\u540e\u518d\u4e0a\u516c\u544a")
                        negativeText("\u53d6\u6d88")
                        onNegative { it.dismiss() }
                        positiveText("\u53bb\u79fb\u9664")
                        onPositive {
                            it.dismiss()
                            // Looks the list up from the fragment's view at click time, so the
                            // fragment must still have a view.
                            fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.groupFeedRvList)
                                .scrollToPosition(0)
                        }
                    }
                }
            }
        }
    }
}
