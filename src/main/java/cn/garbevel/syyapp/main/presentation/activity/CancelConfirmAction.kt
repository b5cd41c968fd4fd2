/*
 * Runs when the cancel dialog is confirmed. An activity with publishStatus 0 is cancelled through
 * the view model with the activity and user ids. A null or any other status posts the activity id
 * on "receiver_activity_del" instead.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog

import cn.garbevel.syyapp.main.events.ActivityLiveBus

internal class CancelConfirmAction(private val builder: CancelDialogBuilder) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        val status = builder.publishStatus
        if (status == null || status != 0) {
            ActivityLiveBus.postContent(builder.activityId, "receiver_activity_del")
        } else {
            ActivitiesFragment.getActivityViewModel(builder.fragment).cancelActivity(
                builder.activityId, builder.userId
            )
        }
    }
}
