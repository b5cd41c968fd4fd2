package cn.garbevel.syyapp.main.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.presentation.task.newTaskIntroduceFragment
import cn.garbevel.syyapp.main.presentation.task.newTaskInviteFragment
import cn.garbevel.syyapp.main.presentation.task.newTaskPostFragment
import cn.garbevel.syyapp.main.presentation.task.newTaskSetBgFragment
import cn.garbevel.syyapp.main.presentation.task.newTaskWriteInvitationFragment
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The group owner's task sheet: one page per owner task (introduce the group, invite members,
 * first post, background, invitation text). [taskTypes] holds the task types already done: 1
 * introduce, 2 background, 3 invitation text, 4 invite sent, 5 a member joined, 6 post. A task
 * page that reports its task done (event 17) moves the sheet on; event 16 closes it.
 */
@AndroidEntryPoint
class GroupTaskDialog : Hilt_GroupTaskDialog() {

    /** The group the task pages of the open sheet work on. */
    object ShareGroupInfo {
        @JvmField
        var mGroupInfo: GroupInfo? = null
    }

    @Inject
    lateinit var groupEventCenter: MainEventCenter

    private val groupTag: GroupTag? get() = arguments?.getParcelable(KEY_GROUP_TAG)
    private val groupInfo: GroupInfo? get() = arguments?.getParcelable(KEY_GROUP_INFO)
    private val taskTypes: List<Int> get() = arguments?.getIntegerArrayList(KEY_TASK_TYPES) ?: emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShareGroupInfo.mGroupInfo = groupInfo
        groupEventCenter.taskEvent.observe(this) {
            when (it.taskType) {
                16 -> dismiss()
                17 -> view?.findViewById<ViewPager>(R.id.taskViewPager)?.let { pager ->
                    if (pager.currentItem < (pager.adapter?.count ?: 0) - 1) {
                        pager.setCurrentItem(pager.currentItem + 1, true)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_group_newcomer_task_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val types = taskTypes
        val inviteState = when {
            types.contains(5) -> 5
            types.contains(4) -> 4
            else -> 0
        }
        val pages = mutableListOf<Fragment>(
            newTaskIntroduceFragment(groupTag, types.contains(1)),
            newTaskInviteFragment(groupInfo, inviteState)
        )
        groupTag?.let { pages.add(newTaskPostFragment(it, types.contains(6))) }
        pages.add(newTaskSetBgFragment(groupInfo, types.contains(2)))
        pages.add(newTaskWriteInvitationFragment(types.contains(3)))
        val titles = listOf("群主任务：介绍社群", "群主任务：邀请成员", "群主任务：发布第一条帖子", "群主任务：设置背景", "群主任务：编写邀请语")
            .filterIndexed { index, _ -> index != 2 || groupTag != null }

        val title = view.findViewById<TextView>(R.id.dialogTvTitle)
        val pager = view.findViewById<ViewPager>(R.id.taskViewPager)
        pager.offscreenPageLimit = pages.size
        pager.adapter = TaskPagerAdapter(childFragmentManager, pages)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                title.text = titles[position]
            }
        })
        // The sheet opens on the first task not done yet.
        val firstOpen = listOf(types.contains(1), inviteState == 5, types.contains(6), types.contains(2), types.contains(3))
            .filterIndexed { index, _ -> index != 2 || groupTag != null }
            .indexOfFirst { !it }
            .coerceAtLeast(0)
        pager.currentItem = firstOpen
        title.text = titles[firstOpen]
    }

    override fun onDestroy() {
        super.onDestroy()
        ShareGroupInfo.mGroupInfo = null
    }

    private class TaskPagerAdapter(fm: FragmentManager, private val pages: List<Fragment>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = pages.size
        override fun getItem(position: Int): Fragment = pages[position]
    }

    companion object {
        private const val KEY_GROUP_TAG = "group_tag_key"
        private const val KEY_GROUP_INFO = "group_info_key"
        private const val KEY_TASK_TYPES = "group_task_types"

        /** [isPageActive]: the group home is in front, so the sheet may open its pages at once. */
        fun newInstance(groupTag: GroupTag?, groupInfo: GroupInfo?, taskTypes: MutableList<Int>, isPageActive: Boolean): GroupTaskDialog =
            GroupTaskDialog().apply {
                arguments = bundleOf(
                    KEY_GROUP_TAG to groupTag,
                    KEY_GROUP_INFO to groupInfo,
                    KEY_TASK_TYPES to ArrayList(taskTypes),
                    "is_page_active" to isPageActive
                )
            }
    }
}
