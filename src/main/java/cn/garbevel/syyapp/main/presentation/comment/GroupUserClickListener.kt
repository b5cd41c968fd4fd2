/*
 * Handles a tap on a member in the @ member list. In select mode the tap toggles the member's id
 * in the adapter's selected set, reports the new count and redraws that row. Otherwise the member
 * is passed on as the single picked user, except that the entry with id 0 shows a notice instead
 * once remainingTimes is 0.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextUtils
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import com.app.base.data.models.SimpleGroupUser

internal class GroupUserClickListener(
    private val adapter: GroupUserAdapter,
    private val item: SimpleGroupUser,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapter.selectMode) {
            if (adapter.selectedIds.contains(item.id)) {
                adapter.selectedIds.remove(item.id)
            } else {
                adapter.selectedIds.add(item.id)
            }
            adapter.listener.onTotalChanged(adapter.selectedIds.size)
            adapter.notifyItemChanged(position)
        } else {
            // The notice text is adapter.tips[2] when that is not empty, otherwise a fixed
            // default, and the dialog offers a confirm button that only closes it.
            if (adapter.remainingTimes == 0 && item.id == 0) {
                showMessageDialog(adapter.context) {
                    setTitle("提示")
                    setContentText(
                        if (TextUtils.isEmpty(adapter.tips[2])) {
                            "为了避免过度打扰群成员\n每天@所有人最多9次"
                        } else {
                            adapter.tips[2]
                        }
                    )
                    setPositiveText("我知道了")
                    setOnConfirm {
                        it.dismiss()
                    }
                    setNegativeText("")
                }
            } else {
                adapter.listener.onUsersLoaded(listOf(item))
            }
        }
    }
}
