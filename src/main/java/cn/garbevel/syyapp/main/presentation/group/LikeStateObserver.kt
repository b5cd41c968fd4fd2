/*
 * Observer for a like result. It handles two response codes by hand, each matching the first feed
 * item by postId and then returning early. Any other code goes to handlePostLikeChanged.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.runIfNotNull
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.handlePostLikeChanged
import cn.garbevel.syyapp.main.data.LikeState
import com.app.base.AppContext

class LikeStateObserver<T>(val groupFragment: GroupBaseFragment) :Observer<T>{
    override fun onChanged(t: T) {
        t as LikeState
        // This code removes the matching PostVO or ActivityEventVO and rechecks the post count;
        // with no match nothing happens.
        if (t.code == 18009) {//此处需要删除
            var deletedPost = groupFragment.feedAdapter.list.find {
                (it is PostVO && TextUtils.equals(it.postId,t.postId)) || (it is ActivityEventVO && TextUtils.equals(it.postId, t.postId)) }
            deletedPost.runIfNotNull {
                groupFragment.feedAdapter.remove(this)
                groupFragment.checkPostNumsState()
            }
            return
        }

        if (t.code == 190002 ) {
            var deletedPost = groupFragment.feedAdapter.list.find {
                (it is PostVO && TextUtils.equals(it.postId, t.postId)) || (it is ActivityEventVO && TextUtils.equals(it.postId, t.postId)) }
            // For this code only a PostVO gets likeClick with the current user and a row refresh;
            // a matching activity is left alone.
            if(deletedPost is PostVO) {
                deletedPost.likeClick(AppContext.appDataSource().user())
                groupFragment.feedAdapter.notifyElementChanged(deletedPost)
            }
            return
        }
        t.handlePostLikeChanged(groupFragment.feedAdapter)
    }
}
