/*
 * Pushes a re-sorted bulletin list to the fragment only when its order differs from the current
 * list.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.text.TextUtils
import cn.garbevel.syyapp.main.data.BulletinData

internal class SortedBulletinAction(
    private val fragment: GroupBaseFragment,
    private val list: List<BulletinData>,
    private val sortedList: List<BulletinData>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The order changed when the sizes differ or any position holds another bulletin
        var changed = true
        // With ids [a, b] sorted to [b, a], index 0 differs, so the update runs. Identical ids in
        // the same order skip it.
        if (sortedList.size == list.size) {
            changed = false
            list.forEachIndexed { index, data ->
                if (!TextUtils.equals(sortedList[index].ID, data.ID)) {
                    changed = true
                }
            }
        }
        if (changed) {
            fragment.updateBulletinList(sortedList)
        }
    }
}
