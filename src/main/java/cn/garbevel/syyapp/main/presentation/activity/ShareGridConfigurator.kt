/*
 * Set up as the sheet's dialog-created callback: lays the grid out in four columns and binds the
 * sheet's item list, routing clicks to a ShareItemClickHandler that keeps this configurator and
 * the dialog.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.widget.dialog.BottomSheetBuilder
import com.app.base.widget.dialog.ShareAdapter

internal class ShareGridConfigurator(val sheet: ShareSheetConfigurator,
                                    val sheetBuilder: BottomSheetBuilder
)
    : (Dialog, RecyclerView) -> Unit {
    override fun invoke(dialog: Dialog, grid: RecyclerView) {

        grid.layoutManager = GridLayoutManager(sheetBuilder.context, 4)
        grid.adapter = ShareAdapter(sheetBuilder.context,
            sheet.showList, ShareItemClickHandler(this, dialog))
    }
}
