/*
 * Confirm action of the unfollow notice. It closes the dialog first, then uses the app router to
 * navigate to "/app_main/main" with page_key set to 0.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.app.Dialog
import com.app.base.AppContext
import kotlin.jvm.internal.Lambda

internal object NavigateToMainAction : Lambda<Unit>(1), (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
        AppContext.Companion.appRouter.build("/app_main/main")
            .withInt("page_key", 0)
            .navigation()
    }
}
