/*
 * Applies a loaded post to the comment fragment: it schedules a delayed auto-refresh and sets the
 * page index, sort mode and role flags. The coroutine runs in the activity's lifecycleScope, while
 * the field assignments happen at once, before the refresh.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.utils.GroupRoleHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 延迟刷新页面, 并根据帖子信息更新页面状态
 */
internal class ViewPreparedAction(
    private val activity: FragmentActivity,
    private val fragment: CommentDetailFragment
) : (PostVO) -> Unit {
    override fun invoke(vo: PostVO) {
        val coroutineScope = activity.lifecycleScope
        coroutineScope.launch {
            delay(300L)
            // After 300 ms the fragment may be detached or its activity finishing. The null check
            // comes first because requireActivity throws without an activity.
            if (fragment.activity != null && fragment.requireActivity().isFinishing.not()
                && fragment.requireActivity().isDestroyed.not()
                && fragment.isDetached.not() && fragment.isAdded
            ) {
                fragment.autoRefresh()
            }
        }

        // Without rawTag these default to page 0 and sort mode 1.
        fragment.pageIndex = vo.rawTag?.skipType ?: 0
        fragment.sortMode = vo.rawTag?.type ?: 1

        // Read from postVoFrom rather than vo. The owner and admin flags can only be true when
        // isPublicPost is, so it must be set first.
        fragment.isPublicPost = fragment.postVoFrom?.shareGroupInfo?.BZGroupType == 8

        fragment.isOwnerMode = fragment.isPublicPost &&
                TextUtils.equals( fragment.postVoFrom?.shareGroupInfo?.ownerId, fragment.appDataSource.user().id)

        fragment.isAdminMode = fragment.isPublicPost &&
                (GroupRoleHelper.instance
                    .containsUserId(fragment.appDataSource.user().id,  fragment.postVoFrom?.shareGroupInfo?.admin))
    }

}
