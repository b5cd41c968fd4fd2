/*
 * Routes like-state results by code: 18009 removes the post handed to removePost's block, the
 * group-info-changed code calls likeClick with the current user on that post and redraws it, and
 * any other code goes to handlePostLikeChanged.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.common.handlePostLikeChanged
import cn.garbevel.syyapp.main.data.LikeState
import com.app.base.app.ApiErrorCode

class LikeStateObserver(private val fragment: FeedFragment) :
    Observer<LikeState> {
    override fun onChanged(state: LikeState) {

        if (state.code == 18009) {  // 移除当前动态
            fragment.removePost(null) {
                fragment.feedAdapter.remove(this)
            }
        } else if (state.code == ApiErrorCode.EQ_GroupInfoChanged.code) { // 倒转当前点赞状态
            fragment.removePost(null) {
                likeClick(fragment.appDataSource.user())
                fragment.feedAdapter.notifyElementChanged(this)
            }
        } else {
            handlePostLikeChanged(state, fragment.feedAdapter)
        }
    }
}
