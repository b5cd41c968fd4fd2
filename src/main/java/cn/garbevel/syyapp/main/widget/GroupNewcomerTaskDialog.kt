/*
 * Shows the two newcomer tasks, reading the group pact and posting a report, as pages of a
 * ViewPager in a dialog fixed to the bottom of the screen. onCreate observes taskNewcomerEvent and
 * appends each taskType to mTaskId. That list sets isReadPact when it holds 7, closes the dialog
 * on type 16 or once both 6 and 7 are present, and otherwise picks the page to show. When the
 * dialog is shown, the show listener adds a bottom overlay of indicator dots and then builds the
 * pages. onPageSelected keeps the title and dots in step with the current page.
 */
package cn.garbevel.syyapp.main.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.data.NewMemberActivityData
import cn.garbevel.syyapp.main.presentation.task.newTaskPactFragment
import cn.garbevel.syyapp.main.presentation.task.newTaskReleaseReportFragment

import com.android.base.utils.BaseUtils
import com.android.base.utils.android.views.Sizes
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * 新人任务
 *
 * @property groupTag GroupTag?
 * @property groupInfo GroupInfo?
 * @property mTaskId MutableList<Int>
 * @property groupEventCenter MainEventCenter
 * @property isReadPact Boolean
 * @property mList MutableList<Fragment>
 * @property mNewMemberActivity 新人活动
 * @property mViewTagList MutableList<ImageView>
 * @property taskBottomLine LinearLayout?
 * @constructor
 */
@AndroidEntryPoint
class GroupNewcomerTaskDialog(
    val groupTag: GroupTag?,
    val groupInfo: GroupInfo?,
    var mTaskId: MutableList<Int>,
    var mNewMemberActivity: NewMemberActivityData?,
) : Hilt_GroupNewcomerTaskDialog(),
    ViewPager.OnPageChangeListener {

    /**
     * Builds the dialog with no group, no activity data and an empty task list, so isReadPact
     * stays false and the pact page opens first.
     */
    constructor() : this(null, null, mutableListOf(), null)

    /**
     * Supplies taskNewcomerEvent, which is observed in onCreate with this dialog as the lifecycle
     * owner.
     */
    @Inject
    lateinit var groupEventCenter: MainEventCenter

    /**
     * True only when mTaskId contains 7. It picks the start page (1 if true, 0 if false) and makes
     * dot 0 use the finished levels.
     */
    private var isReadPact = false

    /**
     * Holds the pact page then the report page. It is refilled in setupActions, and the pager
     * adapter reads this same list.
     */
    private val mList = mutableListOf<Fragment>()

    /**
     * One dot per page, where the list index equals the page position. onPageSelected ignores
     * positions at or past its size.
     */
    private val mViewTagList = mutableListOf<ImageView>()

    /**
     * Set only in the show listener, so addView on it is skipped while it is null.
     */
    private var taskBottomLine: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate $this")

        groupEventCenter.taskNewcomerEvent.observe(this) {
            if (it.taskType == 16) {
                dismiss()
            } else {
                // Duplicate types simply build up, and the contains checks below are unaffected.
                // For example, [] plus 7 opens page 1, while [6] plus 7 dismisses.
                mTaskId.add(it.taskType)

                isReadPact = mTaskId.contains(7)
                if (mTaskId.contains(6) && mTaskId.contains(7)) {
                    dismiss()
                } else {
                    lifecycleScope.launch {
                        delay(500)
                        requireView().findViewById<ViewPager>(R.id.taskViewPager)
                            .setCurrentItem(if (isReadPact) 1 else 0, true)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.main_group_newcomer_task_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated $this")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy $this")
    }


    override fun onStart() {
        super.onStart()

        // Makes the window transparent, puts it at the bottom, and sizes it to the full display
        // width and 375 dp high.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wm = requireActivity().windowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            val attributes = attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = BaseUtils.getDisplayMetrics().widthPixels
            attributes.height = Sizes.dip(375)
            // Writes the edited attributes back so the window applies them.
            this.attributes = attributes
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs once the dialog is shown, when requireView can return the inflated content. The
        // order matters: isReadPact must be set before the dots read it, and the dots must exist
        // before setupActions can trigger onPageSelected.
        dialog.setOnShowListener {
            val layout =
                dialog.findViewById(android.R.id.content) as FrameLayout?
            if (layout != null) {
                // 在这里添加自定义视图
                val ll = LayoutInflater.from(layout.context)
                    .inflate(
                        R.layout.main_task_dialog_bottom,
                        null
                    )
                taskBottomLine = ll.findViewById(R.id.taskBottomLine)
                val loadMoreParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layout.addView(ll, loadMoreParams)
                loadMoreParams.gravity = Gravity.BOTTOM
                ll?.bringToFront()

                changeState()
                initViewPagerTag()
                setupActions()
            }
        }
        return dialog
    }

    private fun setupActions() {
        // Clearing first stops a second show from appending two more pages.
        mList.clear()
        mList.add(newTaskPactFragment(groupTag ?: GroupTag(), isReadPact))
        mList.add(newTaskReleaseReportFragment(groupInfo, isReadPact, mNewMemberActivity))
        // With a limit of 2, both pages stay built while the user swipes between them.
        requireView().findViewById<ViewPager>(R.id.taskViewPager).offscreenPageLimit = 2

        requireView().findViewById<ViewPager>(R.id.taskViewPager).adapter =
            TaskFragmentPagerAdapter(childFragmentManager, mList)
        // The listener is added before setCurrentItem, so moving to page 1 calls onPageSelected,
        // which updates the dots.
        requireView().findViewById<ViewPager>(R.id.taskViewPager).addOnPageChangeListener(this)
        requireView().findViewById<ViewPager>(R.id.taskViewPager)
            .setCurrentItem(if (isReadPact) 1 else 0, true)
        changeTitle(if (isReadPact) 1 else 0)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        changeTitle(position)
        if (position >= mViewTagList.size) {
            return
        }

        // Redraws every dot against the new selection, not just the two that changed.
        for (i in mViewTagList.indices) {
            changeViewPagerPoint(i, position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun changeState() {
        isReadPact = mTaskId.contains(7)
    }

    /**
     * Creates exactly two dots, each with a 16 dp left margin, and draws them as if page 0 were
     * selected. They are added to taskBottomLine only if it is set.
     */
    private fun initViewPagerTag() {
        mViewTagList.clear()
        for (i in 0 until 2) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val view = ImageView(requireContext())
            view.setImageResource(R.drawable.main_task_level_point)
            layoutParams.setMargins(Sizes.dip(16), 0, 0, 0)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            view.layoutParams = layoutParams
            mViewTagList.add(view)
            changeViewPagerPoint(
                index = i,
                selectPosition = 0
            )
            taskBottomLine?.addView(mViewTagList[i])
        }
    }

    /**
     * Only positions 0 and 1 change the title; any other position leaves it as it is.
     */
    private fun changeTitle(position: Int) {
        if (position == 0) {
            requireView().findViewById<TextView>(R.id.dialogTvTitle).text = "新人任务：阅读社群公约"
        } else if (position == 1) {
            requireView().findViewById<TextView>(R.id.dialogTvTitle).text = "新人任务：发布报道帖"
        }
    }

    /**
     * 切换 viewPager 下面的圆点的状态
     * @param index Int
     * @param selectPosition Int
     */
    private fun changeViewPagerPoint(index: Int, selectPosition: Int) {
        // Here TASK_UN and TASK_SELECT act as the dot indexes 0 and 1. Example: with isReadPact
        // true and page 1 selected, dot 0 gets TASK_OVER_UN (2) and dot 1 gets TASK_SELECT (1).
        // Indexes above 1 are left unchanged.
        val view = mViewTagList[index]
        if (index == TASK_UN) {
            if (index == selectPosition) {
                view.setImageLevel(if (isReadPact) TASK_OVER else TASK_SELECT)
            } else {
                view.setImageLevel(if (isReadPact) TASK_OVER_UN else TASK_UN)
            }
        } else if (index == TASK_SELECT) {
            if (index == selectPosition) {
                view.setImageLevel(TASK_SELECT)
            } else {
                view.setImageLevel(TASK_UN)
            }
        }
    }

    /**
     * Serves the fragments from the supplied list in order. Only the current page is resumed.
     */
    private class TaskFragmentPagerAdapter(
        val fragmentManager: FragmentManager,
        val fragmentList: List<Fragment>,
    ) : FragmentStatePagerAdapter(
        fragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment: Fragment = super.instantiateItem(container, position) as Fragment
            // Shows the fragment again in case destroyItem hid it earlier.
            fragmentManager.beginTransaction().show(fragment).commit()
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only hides the page and skips super, so the fragment stays attached instead of being
            // removed.
            fragmentManager.beginTransaction().hide(fragmentList[position]).commit()
        }

        /**
         * Returning null means no page state is saved for this adapter.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }
}
