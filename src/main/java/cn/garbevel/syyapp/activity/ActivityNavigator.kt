/*
 * Switches fragments inside the hosting activity. The injected Context is cast to
 * AppCompatActivity when the navigator is built. If the context is any other kind, construction
 * throws ClassCastException. openActivityLisstFragment replaces the current fragment with a new
 * ActivityFragment and commits.
 */
package cn.garbevel.syyapp.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import cn.garbevel.syyapp.activity.presentation.list.ActivityFragment
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.app.base.router.AppRouter
import javax.inject.Inject

class ActivityNavigator
@Inject
constructor(
    context: Context,
    private val appRouter: AppRouter
) {

    private val host = context as AppCompatActivity


    fun openActivityLisstFragment() {
        host.supportFragmentManager.beginTransaction().let { ft ->
            FragmentSwitcher(host.supportFragmentManager, ft)
                .replaceFragment(ActivityFragment())
            ft.commit()
        }
    }



}
