package cn.garbevel.syyapp.admin

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import androidx.core.os.bundleOf
import cn.garbevel.syyapp.admin.presentation.allIeda.newAllIdeaFragment
import cn.garbevel.syyapp.admin.presentation.detail.newAdminDetailFragment
import cn.garbevel.syyapp.admin.presentation.publish.PublishActivityFragment

import com.android.base.app.fragment.tools.FragmentSwitcher
import com.app.base.data.models.Tag
import com.app.base.router.AppRouter

import javax.inject.Inject

class AdminNavigator @Inject constructor(
    context: Context,
    private val appRouter: AppRouter
) {

    /**
     * Construction throws ClassCastException unless the injected Context is an AppCompatActivity.
     */
    private val host = context as AppCompatActivity

    /**
     * Swaps in the publish screen with replaceFragment, while openDetailFragment pushes with
     * addToStack instead.
     */
    fun openPublishActivityFragment() {
        val host = this.host as FragmentActivity
        val transaction = host.supportFragmentManager.beginTransaction()


        FragmentSwitcher(host.supportFragmentManager, transaction)
            .replaceFragment(PublishActivityFragment().apply {
                // the page posts for the admin screen's group ("idea_key")
                arguments = bundleOf("idea_key" to (host as? AdminActivity)?.groupTag)
            })
        transaction.commit()
    }

    /** Back to the group's ideas: the list the publish page was pushed over, or a new one. */
    fun openIdeaList(groupId: String) {
        val manager = host.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
            return
        }
        val transaction = manager.beginTransaction()
        FragmentSwitcher(manager, transaction).replaceFragment(newAllIdeaFragment(groupId), addToBackStack = false)
        transaction.commit()
    }

    /** The chosen idea's page. */
    fun navigateToIdea(groupId: String, originalId: String) = openDetailFragment(groupId, originalId)

    /**
     * The group's activity list after an idea was posted: it is the page that opened this admin
     * screen, so there is none to go to here (null) and the caller closes the screen.
     */
    fun directionATYToGroupList(@Suppress("UNUSED_PARAMETER") fragment: Fragment): Any? = null

    fun openDetailFragment(groupId: String, adminId: String) {
        val host = this.host as FragmentActivity

        val transaction = host.supportFragmentManager.beginTransaction()


        // Tag takes adminId first and groupId second, the reverse of this method's parameter
        // order.
        FragmentSwitcher(host.supportFragmentManager, transaction)
            .addToStack(fragment = newAdminDetailFragment(Tag(adminId, groupId)))
        transaction.commit()
    }
}
