/*
 * Sorts the index–media pairs in place with PairFirstComparator, skipping lists of zero or one
 * item, then returns just the media in that order.
 */
package cn.garbevel.syyapp.publish.common

import com.app.base.router.PublishMedia
import io.reactivex.functions.Function

internal object SortedPhotoListMapper :
    Function<MutableList<Pair<Int, PublishMedia>>, List<PublishMedia>> {
    @Throws(Exception::class)
    override fun apply(t: MutableList<Pair<Int, PublishMedia>>): List<PublishMedia> {
        val list0 = t
        if (list0.size > 1) {
            list0.sortWith(PairFirstComparator())
        }
        return list0.map {
            it.second
        }
    }
}
