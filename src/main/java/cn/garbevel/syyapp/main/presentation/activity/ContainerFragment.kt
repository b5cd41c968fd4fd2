/*
 * Shows three tabbed lists of group activities in a ViewPager and sets up the top navigation bar
 * for publishing and going back. The saved group tag decides whether the publish button is shown
 * and is passed to the navigator when it is tapped. The saved index picks the starting tab, and a
 * result for request 10009 can later switch to another tab.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.data.models.toGroupTag
import com.app.base.widget.AppNavigationBar
import com.android.base.app.fragment.tools.SavedStateProperty
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ContainerFragment : Hilt_ContainerFragment(), GroupTagProvider {

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var appDataSource: AppDataSource
    private lateinit var fragmentList: List<ActivityFragment>
    private val tagProperty by SavedStateProperty<Tag>("group_id_key")
    private val indexProperty by SavedStateProperty<Int>("index")

    override fun getLayoutId(): Any? {
        return R.layout.activity_fragment_container
    }

    private lateinit var viewPagerFragmentAdapter: ContainerPagerAdapter
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setOpenCollect(false)
        // The tabs run in progress, not started, ended, but the status codes passed are 1, 3, 2,
        // so a tab's position is not its status code; for example, position 1 holds status 3.
        fragmentList = listOf(
            CommonUtils.createActivityFragment(
                title = "进行中", activityStatus = 1
            ),
            CommonUtils.createActivityFragment(
                title = "未开始", activityStatus = 3
            ),
            CommonUtils.createActivityFragment(
                title = "已结束", activityStatus = 2
            )
        )
        viewPagerFragmentAdapter = ContainerPagerAdapter(childFragmentManager, requireContext(),fragmentList)
        val activityVp = requireView().findViewById<ViewPager>(R.id.activityVp)
        activityVp.adapter = viewPagerFragmentAdapter
        val activityTbl = requireView().findViewById<TabLayout>(R.id.activityTbl)
        // setupWithViewPager builds the tabs from the pager adapter's titles, so the adapter is
        // attached before this call.
        activityTbl.setupWithViewPager(activityVp)
        val navigationBar: AppNavigationBar = requireView().findViewById(R.id.navBar)
        navigationBar.setRightClickListener(View.OnClickListener {
            // With no saved tag the tap does nothing; otherwise the tag is converted with
            // toGroupTag and opens the publish screen.
            val tag = getGroupTag() ?: return@OnClickListener
            mNavigator.openPublishActivity(tag.toGroupTag())
        })
        navigationBar.setRightText("发布活动")
        navigationBar.setRightIconVisible(false)
        val user = appDataSource.user()
        val groupTag = getGroupTag()
        // The publish button shows only when the user's id equals the tag's ownerId; with no tag,
        // the id is compared with null.
        navigationBar.setRightVisible(user.id == groupTag?.ownerId)
        navigationBar.setTitleText("")
        navigationBar.setBackClickListener(View.OnClickListener {
            mainEventCenter.postBackEvent("")
            requireActivity().supportFragmentManager.popBackStack()
        })
        // A saved index of 2 opens the ended tab; with no saved index, the first tab is shown.
        val index = indexProperty ?: 0
        requireView().findViewById<ViewPager>(R.id.activityVp).currentItem = index
        setupNavigationBar(navigationBar)
    }

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 10009 is handled; a null intent is ignored, and a
        // missing "index" extra selects tab 0.
        if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            data ?: return
            val index = data.getIntExtra("index", 0)
            requireView().findViewById<ViewPager>(R.id.activityVp).currentItem = index
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getGroupTag(): Tag? {
        return tagProperty
    }
}
