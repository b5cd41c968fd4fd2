/*
 * Opens the homework list for a post inside the injecting activity. The context is cast to
 * AppCompatActivity at construction, so any other context fails there. If the fragment manager
 * already holds fragments, the list replaces the current one; otherwise it is added as the first.
 * Nothing happens once the fragment manager is destroyed.
 */
package cn.garbevel.syyapp.edu

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import cn.garbevel.syyapp.edu.presentation.homework.newHomeworkListFragment
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.app.fragment.tools.FragmentSwitcher
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class PostNavigator @Inject constructor(
        @ActivityContext context: Context
) {
    private val activity = context as AppCompatActivity
    fun showPost(post: PostVO, userIds: MutableList<String>?, isFromGroupHome: Boolean, isTeacher: Boolean) {
        // When the manager is destroyed, the whole call is a no-op: no transaction is begun or
        // queued.
        if (!activity.supportFragmentManager.isDestroyed) {
            val ft = activity.supportFragmentManager.beginTransaction()
            val switcher = FragmentSwitcher(activity.supportFragmentManager, ft)
            if (activity.supportFragmentManager.fragments.isNotEmpty()) {
                switcher.replace(
                        fragment = newHomeworkListFragment(post, userIds, isFromGroupHome, isTeacher)
                )
            } else {
                switcher.add(
                        newHomeworkListFragment(post, userIds, isFromGroupHome, isTeacher)
                )
            }
            // The same ft was given to the switcher, so its replace or add is committed only here.
            ft.commit()
        }
    }
}
