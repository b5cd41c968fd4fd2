/*
 * Hosts several group screens in one activity and picks the first screen from groupType. ARouter
 * fills groupType, groupTag and superGroupInvitation through @Autowired, and Hilt injects the
 * navigator, the event center and the cover holder. initialize passes the saved state and the
 * group tag to the cover holder, and onSaveInstanceState stores the holder into the outgoing
 * bundle. navigateByType runs only on a fresh start in setUpLayout, and runs again, posted to the
 * decor view, when a new intent arrives. onActivityResult forwards results to fragments through
 * FragmentResultDispatcher.
 */
package cn.garbevel.syyapp.module_group

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import cn.garbevel.syyapp.group.GroupCoverHolder
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverSettingFragment
import cn.garbevel.syyapp.group.presentation.set.GroupEditDesFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.tools.FragmentTransactionHelper
import com.android.base.utils.android.ActivityInitializer
import com.app.base.data.api.SuperGroupRelationInvitationResponse
import com.app.base.data.models.GroupTag
import com.app.base.router.FragmentResultDispatcher
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.log.Logger

@AndroidEntryPoint
@Route(path = "/app_group_set/group_set")
class GroupMainActivity : Hilt_GroupMainActivity() {

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    @JvmField
    @Autowired(name = "group_tag_key")
    var groupTag: GroupTag? = null

    @JvmField
    @Autowired(name = "group_key_super_group_relation_invitation")
    var superGroupInvitation: SuperGroupRelationInvitationResponse? = null

    @Inject
    lateinit var navigator: GroupFragmentNavigator

    @Inject
    lateinit var groupDataStore: GroupCoverHolder

    /**
     * Type 2, the default, matches no branch in navigateByType, so no screen is opened for it.
     */
    @JvmField
    @Autowired(name = "group_type")
    var groupType: Int = 2

    /**
     * 跳转到必要的界面
     * 根据[groupType]来
     */
    private fun navigateByType() {
        // Types 1, 5, 7, 8 and 11 open nothing when the object they need (groupTag or
        // superGroupInvitation) is null, because the also block is skipped.
        when (groupType) {
            1 -> groupTag?.also { navigator.openGroupCreate(it) }
            3 -> navigator.openGroupRenew(true)
            5 -> groupTag?.also { navigator.openGroupSettings(it) }
            11 -> superGroupInvitation?.also { navigator.openRelationInvitation(it) }
            7 -> groupTag?.also { navigator.openMemberList(it, false) }
            8 -> groupTag?.also { groupTag ->
                if (supportFragmentManager.isDestroyed) {
                    return
                }
                val transaction = supportFragmentManager.beginTransaction()
                FragmentTransactionHelper(supportFragmentManager, transaction)
                    .addFragment(GroupEditDesFragment().apply { arguments = bundleOf("group_id_key" to groupTag) })
                transaction.commit()
            }
            // Type 9 needs no group tag, so the cover setting fragment is always added unless the
            // manager is destroyed.
            9 -> {
                if (supportFragmentManager.isDestroyed) {
                    return
                }
                val transaction = supportFragmentManager.beginTransaction()
                FragmentTransactionHelper(supportFragmentManager, transaction)
                    .addFragment(GroupCoverSettingFragment())
                transaction.commit()
            }
            else -> return
        }
    }

    /**
     * Swipe back is turned off, so the user can't leave this host activity by swiping.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Any {
        // A generic base layout is used; the screens themselves come from the navigator or from
        // added fragments.
        return R.layout.app_base_activity
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        // Navigation runs only after the base layout has been set up, and not when the fragment
        // manager restores existing fragments.
        if (savedInstanceState == null) {
            navigateByType()
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)
        ActivityInitializer.setUp(this)
        QMUIStatusBarHelper.translucent(this)
        groupDataStore
            .updateFromGroupTag(savedInstanceState, groupTag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to fragments by request code, so results started from fragments
        // reach them through this activity.
        FragmentResultDispatcher.dispatch(
            supportFragmentManager,
            requestCode,
            resultCode,
            data,
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Navigation is posted to the decor view so it runs later on the main thread, and any
        // exception is logged instead of crashing the activity.
        window.decorView.post(object : Runnable {
            override fun run() {
                try {
                    navigateByType()
                } catch (e: Exception) {
                    Logger.error("error: $e")
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The holder's state goes into outState, so initialize can receive it again in
        // savedInstanceState after recreation.
        groupDataStore.save(outState)
    }
}
