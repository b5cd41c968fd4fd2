/*
 * Configures the share bottom sheet and heads the chain the share and cancel handlers walk back
 * through to reach the fragment; grid setup is deferred to ShareGridConfigurator.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.widget.dialog.BottomSheetBuilder
import com.app.base.widget.dialog.ShareDialogConfig
import com.app.base.widget.dialog.ShareItem
import com.talmevo.jsbridge.bean.ShareBean
import kotlin.jvm.internal.Ref

//分享
internal class ShareSheetConfigurator(
    val fragment: ActivitiesDetailFragment,
    private val  line: Ref.IntRef ,
    val showList: List<ShareItem>,
    val shareData: ShareBean,
    val dialogConfig: ShareDialogConfig
) : (BottomSheetBuilder) -> Unit {
    override fun invoke(sheet: BottomSheetBuilder) {

        sheet.cancelable = isGroupMemberOf(fragment)

        // line is read when the sheet is configured: a value of 1 keeps outside taps from closing
        // it, 2 or more lets them.
        sheet.canceledOnTouchOutside = line.element>= 2

        sheet.onDialogCreated = ShareGridConfigurator(this, sheet)
    }
}
