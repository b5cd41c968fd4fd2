/*
 * Shows a three-page swipeable introduction to groups with a page indicator, plus a button that
 * opens group creation through the injected navigator. The base class takes the layout from
 * layoutResId. initView builds the page list, sets the adapter, and only then binds the indicator
 * to the pager.
 */
package cn.garbevel.syyapp.module_group.presentation.introduction

import android.os.Bundle
import android.view.View
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.group_fragment_leader_introduction.*
import javax.inject.Inject

@AndroidEntryPoint
class GroupIntroductionFragment :
    Hilt_GroupIntroductionFragment() {


    @Inject
    lateinit var groupMainNavigator: GroupFragmentNavigator


    override val layoutResId: Any
        get() = R.layout.group_fragment_leader_introduction


    override fun initView(view: View, savedInstanceState: Bundle?) {

        // A limit of 3 covers all three pages, so swiping back and forth never has to rebuild a
        // page.
        groupVpIntroduction.offscreenPageLimit = 3

        val pagerAdapter = IntroductionPagerAdapter(this, listOf(
            PagerData(
                R.drawable.group_leader_intro1,
                "创建只属于小团体自己的专属空间\n与社群的朋友们讨论作品、分享生活，\n共同进步，交流的点滴都会在群内记录。"
            ),
            PagerData(
                R.drawable.group_leader_intro2,
                "不知道和群友在一起玩什么？\n我们为您提供精选的活动课程，群友们\n一起学习，一起创作、交流心得。"
            ),
            PagerData(
                R.drawable.group_leader_intro3,
                "自定义群封面、管理群成员、审核成员加入，\n你的社群你做主，快来创建专属于你们的\n小团体吧！"
            )
        ))

        groupVpIntroduction.adapter = pagerAdapter
        // This runs after the adapter is set, so the indicator already sees all three pages when
        // it is bound.
        groupVpIndicator.setViewPager(
            groupVpIntroduction
        )

        groupBtnCreate.setOnClickListener {
            groupMainNavigator.navigateToCreateGroup(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
