/*
 * Predicate that accepts a share operation only when its type is DELETE and rejects every other
 * type.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.widget.dialog.ShareBusinessOperation
import com.app.base.widget.dialog.ShareOperation

internal class DeleteOperationFilter: (ShareBusinessOperation) -> Boolean {
    override fun invoke(op: ShareBusinessOperation): Boolean {
        return op.operaType == ShareOperation.DELETE
    }
}
