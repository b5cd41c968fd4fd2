/*
 * Callback for the unfollow request. On success it posts a string event on CommonLiveBus and shows
 * the CancelFollowDialogConfig notice. A failed response does nothing.
 */
package cn.garbevel.syyapp.group.presentation.set

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.events.CommonLiveBus
import com.app.base.data.api.SimpleResponse
import kotlin.jvm.internal.Lambda

internal class CancelFollowResultHandler(val outer: CancelFollowConfirmAction) : Lambda<Unit>(1), (SimpleResponse) -> Unit {
    override fun invoke(response: SimpleResponse) {
        if (response.succeed) {
            CommonLiveBus.postStringValue()
            // Four outer hops go through the confirm action, the builder and the click handler to
            // GroupSetFragment.
            DimenUtils.showMessageDialog(outer.outer.outer.outer, CancelFollowDialogConfig)
        }
    }
}
