/*
 * On confirm, dismisses the dialog and asks the members view model to add the current user to the
 * super group, passing JoinSuperGroupResultCallback for the result.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog

internal class JoinSuperGroupConfirmAction(val outer: JoinSuperGroupDialogSetup) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
        val fMembersViewModel = ActivitiesDetailFragment.getMembersViewModel(outer.outer.fragment)
        fMembersViewModel.followerJoinSuperGroup(
            outer.outer.group.groupId,
            outer.outer.fragment.appDataSource.user().id,
            JoinSuperGroupResultCallback(this)
        )
    }
}
