/*
 * Reacts to a group emission by popping the current back-stack entry, then starting the feed group
 * and feed list reloads at once, while a coroutine opens that group's page shortly after.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.main.openGroupPage
import com.android.base.app.fragment.animator.DefaultFragmentAnimator
import com.android.base.app.fragment.tools.FragmentConfig
import com.app.base.data.models.BaseGroupInfo
import com.app.base.livedata.base.LiveBusHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 返回上一页并打开群组页，同时重新load一次数据
 */
internal class PopBackAndLoadObserver<T>(private val fragment: FeedFragment) : Observer<T> {
    override fun onChanged(group: T) {
        val groupInfo = group as BaseGroupInfo
        fragment.activity?.supportFragmentManager?.popBackStack()
        // Runs 100 ms later, so the reloads below start first; the job is tied to the fragment's
        // lifecycle.
        fragment.lifecycleScope.launch{
            delay(100)
            DefaultFragmentAnimator().apply { FragmentConfig.setDefaultFragmentAnimator(this) }
            // Only the group id is carried to the new page.
            fragment.mainNavigator.openGroupPage(BaseGroupInfo(groupInfo.id))
            LiveBusHolder.liveBus.channel("receiver_resume_page_anim").postValue(true)
        }
        FeedFragment.getFeedViewModelOf(fragment)
                .loadFeedGroup("dynamicIndex")
        FeedFragment.triggerLoadFeedList(fragment,true)
    }
}
