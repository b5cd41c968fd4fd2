/*
 * Reacts to a LikeState update by changing the fragment's feed adapter, and the state's code picks
 * the path. A post-not-exist code removes the matching feed item. A group-info-changed code calls
 * likeClick with the current user on the matching PostVO and redraws that row. Any other code goes
 * to handlePostLikeChanged.
 */
package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.library.net_lib.utils.etag.runWithItem
import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.handlePostLikeChanged
import cn.garbevel.syyapp.main.data.LikeState
import com.app.base.AppContext
import com.app.base.app.ApiErrorCode

class LikeStateObserver<T>(private val fragment: TagsContentFragment) : Observer<T> {
    override fun onChanged(o: T) {
        // Any value that is not a LikeState makes this cast throw ClassCastException.
        val state = o as LikeState
        if (state.code == ApiErrorCode.EQ_PostNotExist.code) {
            var item: Any? = null
            // Finds the first PostVO or ActivityEventVO whose id2 equals the state's postId; item
            // stays null when nothing matches.
            for (obj in TagsContentFragment.getFeedAdapterOf(fragment).list) {
                if (obj is PostVO && TextUtils.equals(obj.id2, state.postId) || obj is ActivityEventVO && TextUtils.equals(
                        obj.id2, state.postId
                    )
                ) {
                    item = obj
                    break
                }
            }
            DimenUtils.runWithItem(item) { receiver: Any ->
                TagsContentFragment.getFeedAdapterOf(fragment).remove(receiver)
            }
            return
        } else if (state.code == ApiErrorCode.EQ_GroupInfoChanged.code) {
            var item: Any? = null
            for (obj in TagsContentFragment.getFeedAdapterOf(fragment).list) {
                if (obj is PostVO && TextUtils.equals(obj.id2, state.postId) || obj is ActivityEventVO && TextUtils.equals(
                        obj.id2, state.postId
                    )
                ) {
                    item = obj
                    break
                }
            }
            // Only a PostVO is updated; a matched ActivityEventVO or no match leaves the list
            // unchanged.
            if (item is PostVO) {
                item.likeClick(AppContext.AppLocator.getAppDataSource().user())
                TagsContentFragment.getFeedAdapterOf(fragment).notifyElementChanged(item)
            }
            return
        }
        handlePostLikeChanged(state, TagsContentFragment.getFeedAdapterOf(fragment))
    }
}
