/*
 * Reacts to a tap in the share grid, then always dismisses the sheet's dialog. Business operations
 * dispatch on their type's ordinal; any other item is shared with the dialog config's content.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog
import android.text.TextUtils
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import com.app.base.data.models.converSimpleActivityData
import com.app.base.data.models.toGroupTag
import com.app.base.widget.dialog.ShareBusinessOperation
import com.app.base.widget.dialog.ShareItem
import com.app.base.widget.dialog.shareToWeChat

internal class ShareItemClickHandler(val grid: ShareGridConfigurator, private val dialog: Dialog) : (ShareItem) -> Unit {
    override fun invoke(item: ShareItem) {
        if (item is ShareBusinessOperation) {

            // Dispatch follows the declaration order of ShareOperation, so reordering its
            // constants changes which branch runs; ordinals other than 0, 1 and 2 do nothing.
            when (item.operaType.ordinal) {
                0 -> {
                    val actData = getActivityData(grid.sheet.fragment)
                    if (actData != null) {
                        // The same item toggles: an empty boardID adds the activity to the
                        // bulletin, a set one removes it.
                        if (TextUtils.isEmpty(actData.boardID)) {
                            addToBulletin(grid.sheet.fragment,actData.converSimpleActivityData())
                        } else {
                            removeFromBulletin(grid.sheet.fragment,actData.converSimpleActivityData())
                        }
                    }
                }

                1 -> {

                    grid.sheet.fragment.setCallbackId(grid.sheet.shareData.callbackID)

                    grid.sheet.fragment.mNavigator.showPublishActivitySet(
                        getTag(grid.sheet.fragment)?.toGroupTag(),
                        getActivityData(grid.sheet.fragment)?.converSimpleActivityData())
                }
                // Shows the cancel confirmation, whose handlers walk back through this instance to
                // the fragment; the share sheet itself is still dismissed below.
                2 -> {
                    showMessageDialog(grid.sheet.fragment, CancelMessageDialogBuilder(this@ShareItemClickHandler))
                }
            }
        } else {
                    shareToWeChat(grid.sheetBuilder.context, grid.sheet.dialogConfig.content, item)
        }
        dialog.dismiss()
    }
}
