/*
 * Stateless singleton that closes whichever dialog it is handed. The unfollow prompt uses it as
 * its cancel action.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.app.Dialog
import kotlin.jvm.internal.Lambda

internal object DismissDialogAction : Lambda<Unit>(1), (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) { dialog.dismiss() }
}
