package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextUtils
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import com.app.base.data.models.SimpleGroupUser

internal class GroupUserClickListener(
    private val self: GroupUserAdapter,
    private val item: SimpleGroupUser,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // In select mode a tap toggles this id, reports the new selection size and redraws only
        // this row.
        if (self.selectMode) {
            if (self.selectedIds.contains(item.id)) {
                self.selectedIds.remove(item.id)
            } else {
                self.selectedIds.add(item.id)
            }
            self.listener.onTotalChanged(self.selectedIds.size)
            self.notifyItemChanged(position)
        } else {
            // With no remaining times, tapping id 0 shows a notice instead of reporting the user;
            // a non-empty tips[2] replaces the default text.
            if (self.remainingTimes == 0 && item.id == 0) {
                showMessageDialog(self.context) {
                    setTitle("提示")
                    setContentText(
                        if (TextUtils.isEmpty(self.tips[2])) {
                            "为了避免过度打扰群成员\n每天@所有人最多9次"
                        } else {
                            self.tips[2]
                        }
                    )
                    setPositiveText("我知道了")
                    setOnConfirm {
                        it.dismiss()
                    }
                    setNegativeText("")
                }
            } else {
                self.listener.onUsersLoaded(listOf(item))
            }
        }
    }
}
