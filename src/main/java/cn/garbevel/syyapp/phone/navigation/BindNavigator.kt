/*
 * Adds the phone-binding fragments to the hosting activity, one fragment per call. Each call
 * builds its own transaction, hands it to FragmentSwitcher to add the fragment, and commits it.
 * Both methods silently skip the request once the fragment manager has saved its state.
 */
package cn.garbevel.syyapp.phone.navigation

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import cn.garbevel.syyapp.phone.BindTelephoneFragment
import cn.garbevel.syyapp.phone.OneKeyBindFragment
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.app.base.router.AppRouter
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class BindNavigator @Inject constructor(
    @ActivityContext context: Context,
    private val appRouter: AppRouter,
) {
    /**
     * The cast happens once, at injection, so any injected context that is not an
     * AppCompatActivity fails here with ClassCastException.
     */
    private val activity = context as AppCompatActivity

    fun showBindTelephoneFragment(isOneKey:Boolean) {
        // Committing after state is saved throws IllegalStateException, so the call returns
        // without showing anything.
        if (activity.supportFragmentManager.isStateSaved) return
        val transaction = activity.supportFragmentManager.beginTransaction()
        val switcher = FragmentSwitcher(activity.supportFragmentManager, transaction)
        switcher.addFragment(fragment = BindTelephoneFragment().apply {
            // The flag goes into the fragment's arguments under "bind_from_one_key", so it
            // survives fragment recreation.
            arguments = bundleOf("bind_from_one_key" to isOneKey)
        })
        transaction.commit()
    }

    fun showOneKeyBindFragment() {
        // This uses the same state-saved guard as showBindTelephoneFragment, so a late call is
        // dropped rather than throwing.
        if (activity.supportFragmentManager.isStateSaved) return
        val transaction = activity.supportFragmentManager.beginTransaction()
        val switcher = FragmentSwitcher(activity.supportFragmentManager, transaction)
        switcher.addFragment(fragment = OneKeyBindFragment())
        transaction.commit()
    }
}
