/*
 * Hosts the activity pages, reached through the ARouter route. It picks a fragment from the
 * page_key extra. A value of 2 adds a detail fragment built from the tag extra. A value of 1, the
 * default, makes ActivityNavigator replace the content with the list fragment. Any other value
 * opens nothing. Fragments are opened only on a fresh start, because after recreation the fragment
 * manager restores them.
 */
package cn.garbevel.syyapp.activity

import android.os.Bundle
import cn.garbevel.syyapp.main.presentation.activity.newActivitiesDetailFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 活动列表区分页面
 */
@AndroidEntryPoint
@Route(path = "/app_activity/activity")
class ActivitiesActivity: Hilt_ActivitiesActivity() {
    @Inject
    lateinit var adminNavigator: ActivityNavigator
    @Inject
    lateinit var appDataSource: AppDataSource

    @Autowired(name = "page_key")
    @JvmField
    var pageKey = 1

    @Autowired(name = "tag_id_key")
    @JvmField
    var tag:Tag?=null



    override fun provideLayout(): Int? = R.layout.app_base_activity


    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        // The fragment manager has restored the page opened before.
        if (savedInstanceState != null) return
        openFragmentForType()

    }

    private fun openFragmentForType(){
        if(pageKey==2){
            //进入活动详情
            supportFragmentManager.beginTransaction()
                .let { ft ->
                    FragmentSwitcher(supportFragmentManager, ft)
                        .addFragment(newActivitiesDetailFragment(tag))
                    // commit runs the transaction asynchronously, after setUpLayout has returned.
                    ft.commit()

                }
        }else if(pageKey==1){
            adminNavigator.openActivityLisstFragment()
        }
    }

    override fun tintStatusBar(): Boolean {
        return true
    }
}
