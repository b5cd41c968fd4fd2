package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.hide
import com.app.base.AppContext
import com.app.base.data.models.GroupTag

class OpenMyApplyAction(private val owner: ApplyRowClickListener) : (GroupTag) -> Unit {

    override fun invoke(tag: GroupTag) {
        //记录时间
        AppContext.AppLocator.storageManager.userStorage()
            .putLong("group_get_apply_mine_time${tag.groupId}", System.currentTimeMillis())

        // Builds a new tag holding only the fields the submit call needs. applyCount comes
        // from the fragment's new-apply count, not from the tag.
        owner.fragment.navigator.submitApplyMine(
            GroupTag(
                groupId = tag.groupId,
                nums = tag.nums,
                applyCount = owner.fragment.getNewApplyCount(),
                role = tag.role,
                limitNum = tag.limitNum
            )
        )

        //隐藏小红点
        owner.fragment.requireView().findViewById<View>(R.id.setItemBadge).hide()
        // Clears the pending apply count along with the badge.
        owner.fragment.requireView().findViewById<TextView>(R.id.groupTvApplyNum).text = ""
    }
}
