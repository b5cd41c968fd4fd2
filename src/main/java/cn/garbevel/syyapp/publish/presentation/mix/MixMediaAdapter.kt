/*
 * List adapter over a mixed item list; countMedia walks the list and counts only PublishMedia
 * entries, e.g. [other, media, media] gives 2.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.content.Context

import com.android.base.recycler.BaseListAdapter
import com.app.base.router.PublishMedia

class MixMediaAdapter(context: Context, list: MutableList<Any>) : BaseListAdapter(context, list) {

    fun countMedia(): Int {
        var count = 0
        for (item in list) {
            if (item is PublishMedia) {
                count++
            }
        }
        return count
    }
}
