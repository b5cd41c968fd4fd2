/*
 * Passes a successful bulletin list to the fragment's group callback, then sends the
 * "board_explain_v1" config for groups that are not super groups.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.data.BulletinDataWrapper
import com.app.base.data.models.GroupTag

internal class BulletinListCallback(
    private val tag: GroupTag,
    private val fragment: GroupBaseFragment
) : (BulletinDataWrapper) -> Unit {

    override fun invoke(bulletinDataWrapper: BulletinDataWrapper) {
        if (bulletinDataWrapper.succeed) {
            val items = bulletinDataWrapper.items
            if (items != null) {
                timber.log.Timber.i(">>>>BULLETIN.SIZE=" + items.size)
                // A failed result or null items skip this step; the flag is true when the user is
                // a manager or the page is active.
                fragment.groupCallback?.updateBulletins(items, fragment.isManager() || fragment.isPageActive())
                if (!tag.isSuperGroup) {
                    fragment.groupCallback?.updateBoardExplain(fragment.feedViewModel.getCommonConfigByKey("board_explain_v1"))
                }
            }
        }
    }
}
