/*
 * Opens the bulletin-removal confirmation when an item view is clicked. It holds the adapter and
 * item so the dialog setup and confirm steps can reach them.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

/**
 * Item 删除事件
 */
internal class BulletinSortItemClickAction(
    val adapter: BulletinSortAdapter,
    val bulletinItem: BulletinItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        DimenUtils.showMessageDialog(
            context = adapter.context,
            isMatch = true,
            clickAction = BulletinSortDeleteDialogAction(this)
        )
    }
}
