/*
 * Dismisses the dialog, then routes to "/app_main/main" with the fragment's group id and clears
 * the fragment stack.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog
import com.app.base.AppContext

internal class NavigateToMainOnConfirm(private val configurer: LimitDialogConfigurer) : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        it.dismiss()
        val fragment = configurer.handler.fragment

        AppContext.AppLocator.appRouter.build("/app_main/main")
            .withInt("action_key", 6)
            .withString("group_id_key", fragment.getGroupTag()?.groupId!!)
            .withInt("bz_group_type", if (fragment.isSuperActivityOf()) 8 else 0)
            .withBoolean("clear_fragment_stack", true)
            .navigation()
    }
}
