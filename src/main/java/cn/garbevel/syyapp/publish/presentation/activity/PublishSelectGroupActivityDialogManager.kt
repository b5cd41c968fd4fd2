/*
 * Builds the fragment registered under the /app_home/select_activity ARouter route, passing the
 * GroupTag and activity id as extras, and shows it as a dialog over the caller's activity; being
 * offline only raises a toast first.
 */
package cn.garbevel.syyapp.publish.presentation.activity

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.publish.R
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import dagger.hilt.android.scopes.FragmentScoped
import java.util.Objects

@FragmentScoped
class PublishSelectGroupActivityDialogManager {

    fun showSelectGroupDialog(
        context: Context,
        groupTag: GroupTag,
        activityId: String = ""
    ) {
        // Throws NullPointerException straight away if the app locator has not been set yet.
        Objects.requireNonNull(AppContext.appLocator)
        // Only warns about the missing network; the dialog is still shown
        if (!NetworkUtil.isConnected()) {
            DimenUtils.showToast(R.string.base_error_network_unavailable)
        }

        // The cast throws unless the route yields a non-null DialogFragment.
        val handleResultActivity =
            ARouter.getInstance().build("/app_home/select_activity")
                .withParcelable("group_tag_key", groupTag)
                .withString("activity_id_key",activityId)
                .navigation() as DialogFragment
        // The context must be a FragmentActivity or this cast throws; the string is the fragment
        // tag for the shown dialog.
        handleResultActivity.show(
            (context as FragmentActivity).supportFragmentManager,
            "PublishSelectGroupActivityDialogManager"
        )
    }
}
