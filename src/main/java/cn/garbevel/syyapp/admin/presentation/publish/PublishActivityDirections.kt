package cn.garbevel.syyapp.admin.presentation.publish

import cn.garbevel.syyapp.admin.AdminNavigator
import com.app.base.data.models.GroupTag

/*
 * The publish page names its steps as a navigation graph's generated directions; this app has no
 * graph: AdminActivity stacks its pages with FragmentSwitcher, so AdminNavigator takes each step.
 */

/** One step of the admin pages, taken by [AdminNavigator]. */
class AdminDirections internal constructor(internal val step: (AdminNavigator) -> Unit)

/** Takes the publish page's steps on the admin screen. */
class AdminNavController internal constructor(private val navigator: AdminNavigator) {
    fun navigate(directions: AdminDirections) = directions.step(navigator)
}

internal fun PublishActivityFragment.findNavControllerOrNull(): AdminNavController? =
    AdminNavController(admiinNavigator)

object PublishActivityFragmentDirections {
    /** Back to the group's ideas, to choose another one. */
    fun actionPubAtyToAtySelect(groupTag: GroupTag?) =
        AdminDirections { it.openIdeaList(groupTag?.groupId.orEmpty()) }
}

/** The same step, as the live-shop version of the page names it. */
object PublishActivityLiveShopFragmentDirections {
    fun actionPubAtyToAtySelect(groupTag: GroupTag?) = PublishActivityFragmentDirections.actionPubAtyToAtySelect(groupTag)
}

object PublishActivityLayoutFragmentDirections {
    /**
     * The idea's edit page of the other version's graph (inner name and title); no such page is in
     * this app, so the step opens nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun actionAtyPubToAtyPwod(innerName: String, title: String) = AdminDirections { }
}
