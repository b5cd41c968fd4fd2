/*
 * Removes every PostBlockedInfo entry from the fragment's feed adapter, and does nothing when the
 * adapter is null.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.PostBlockedInfo

/**
 * 帖子被屏蔽处理
 * 查询并删除[feedAdapter]中的被屏蔽帖子
 */
private fun GroupBaseFragment.blockedPostRemoval(it: Any?) {
    feedAdapter?.removeIf {
        it is PostBlockedInfo
    }
}
