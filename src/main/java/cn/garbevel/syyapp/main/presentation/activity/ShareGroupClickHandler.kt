/*
 * Handles a tap on a group in the share dialog. It closes the share dialog first, then opens a
 * group info dialog for that group using the fragment held by SharePostGroupListHandler.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.data.models.GroupInfo

internal class ShareGroupClickHandler(
    val outer: ShareGroupRecyclerSetup,
    val dialog: Dialog,
) : (GroupInfo) -> Unit {
    override fun invoke(info: GroupInfo) {
        dialog.dismiss()
        DimenUtils.showGroupInfoDialog(
            this@ShareGroupClickHandler.outer.outer.outer.outer.fragment
                .requireContext(),
            GroupInfoDialogSetup(this, info)
        )
    }
}
