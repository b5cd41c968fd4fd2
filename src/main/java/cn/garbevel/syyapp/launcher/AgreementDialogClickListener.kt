/*
 * Dismisses the agreement dialog, then initializes third-party SDKs through the app context, and
 * only after that starts the activity's launch flow.
 */
package cn.garbevel.syyapp.launcher

import android.view.View
import com.app.base.AppContext
import com.app.base.widget.AppAgreementDialog

internal class AgreementDialogClickListener(
    private val activity: AppLauncherActivity,
    private val dialog: AppAgreementDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        AppContext.appLocator.getContext().initThirdPartySdks()
        activity.initLaunchFlow()
    }

}
