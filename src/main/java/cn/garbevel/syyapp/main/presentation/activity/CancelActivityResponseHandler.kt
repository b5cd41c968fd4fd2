/*
 * Runs once a cancel request answers: trims the fragment back stack below the activity detail
 * page, then opens the group user page. The fragment is reached back through the handler chain
 * that led here: confirm handler, dialog builder, item click handler, grid, sheet.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.FragmentManager
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.SimpleResponse
import com.app.base.data.models.ActivityData

internal class CancelActivityResponseHandler(
    private val data: ActivityData,
    private val confirmHandler: CancelConfirmHandler)
    : (SimpleResponse) -> Unit {

    //跳转到活动开始的位置
    override fun invoke(response: SimpleResponse) {
        val clickHandler=confirmHandler.messageBuilder.clickHandler
        var tag= ActivitiesDetailFragment::class.java.name

        val fragmentManager = clickHandler.grid.sheet.fragment.activity?.supportFragmentManager

        var position = -1

        //getBackStackEntryAt 可能抛出异常，用 runCatching 捕获
        kotlin.runCatching {

            val count = fragmentManager?.backStackEntryCount?:0

            if (count > 0) {
                // Scans bottom-up and stops at the first name match, so entry names [A, detail, B,
                // detail] yield entry 1's id and the pop then removes three entries.
                for (i in 0 until count) {
                    val entry = fragmentManager?.getBackStackEntryAt(i)

                    if (entry != null && entry.name == tag) {
                        position = entry.id
                        break
                    }
                }

            }
        }

        // Id 0 is a valid entry id. The inclusive pop removes the matched entry and everything
        // above it.
        if (position >= 0) {
            //取消活动后删除上一次的活动
            clickHandler.grid.sheet.fragment.activity?.supportFragmentManager?.popBackStackImmediate(
                position,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )

        }
        // Runs whether or not a matching entry was found; the role falls back to NORMAL when
        // getTag yields null.
        clickHandler.grid.sheet.fragment.mNavigator.showGroupUser(
            data.groupId,
            data.userId ,
            getTag(confirmHandler.messageBuilder.clickHandler.grid.sheet.fragment)?.role
                ?: RoleEnum.NORMAL, false, false, true,
            perms = getGroupInfo(confirmHandler.messageBuilder.clickHandler.grid.sheet.fragment)?.perms
        )
    }
}
