/*
 * Handles a post's delete click by updating the fragment's held post and lists, then asking the
 * view model to delete it.
 */
package cn.garbevel.syyapp.edu.presentation.homework

import android.text.TextUtils
import cn.garbevel.syyapp.main.common.PostClickListener
import cn.garbevel.syyapp.main.common.PostVO

/**
 *info：作业删除监听处理
 */
class HomeworkDeleteListener(private val fragment: HomeworkListFragment) :
    PostClickListener {
    override fun onPostClick(item: PostVO) {
        // The held post is cleared only if its id2 matches the deleted postId; otherwise it is
        // kept.
        fragment.postVO = if (TextUtils.equals(fragment.postVO?.id2, item.postId)) null else fragment.postVO
        if(fragment.fromGroupHome==true) {
            fragment.unReadPostIdList?.remove(item.postId)
            var the: PostVO? = null
            // Only the first entry with that postId is removed, and nothing is removed if none
            // matches.
            for (w in fragment.homeworkList) {
                if (w.postId == item.postId) {
                    the = w
                    break
                }
            }
            the?.let { w ->
                fragment.homeworkList.remove(w)
            }
        }
        fragment.eduViewModel.deleteHomework(item.groupId, item.postId)
    }

}
