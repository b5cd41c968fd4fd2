/*
 * Confirm action of the cancel dialog: calls cancelActivity on the model from getActivityViewModel
 * with the current activity id and the user id from appDataSource, passing a response handler that
 * keeps this instance to reach the fragment. Without activity data nothing is sent.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog

internal class CancelConfirmHandler(
    val messageBuilder: CancelMessageDialogBuilder
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        val data = getActivityData(messageBuilder.clickHandler.grid.sheet.fragment)
        if (data != null) {
            getActivityViewModel(messageBuilder.clickHandler.grid.sheet.fragment)
                .cancelActivity(data.activityId,
                    messageBuilder.clickHandler.grid.sheet.fragment.appDataSource.user().id,
                    CancelActivityResponseHandler(
                        data,
                        this@CancelConfirmHandler
                    )
                )
        }
    }
}
