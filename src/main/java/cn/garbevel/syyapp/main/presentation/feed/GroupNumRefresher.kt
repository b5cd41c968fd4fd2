/*
 * Adjusts a shared group's member count by an event's delta inside a feed list, changing only the
 * first PostVO or ActivityEventVO whose share group id matches.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.text.TextUtils
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.common.RefreshGroupNumEvent

/**
 * 更新成员数
 */
internal class GroupNumRefresher(private val event: RefreshGroupNumEvent):(Any?) -> Unit{
    override fun invoke(it: Any?) {
        val posts = it as List<*>
        for (vo in posts) {
            val group = when (vo) {
                is PostVO -> vo.shareGroupInfo
                is ActivityEventVO -> vo.shareGroupInfo
                else -> null
            }
            if (group != null && TextUtils.equals(group.id, event.groupId)){
                val num = group.nums+event.count
                // Clamped to at least 1, so nums 2 with count -5 gives 1 rather than -3.
                group.nums = if (num<1) 1 else num
                break
            }
        }
    }
}
