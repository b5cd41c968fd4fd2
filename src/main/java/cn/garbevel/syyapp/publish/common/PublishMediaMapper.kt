/*
 * Orders (index, media) pairs by their Int key, smallest first, and returns only the media in that
 * order. The input list is sorted in place, so the caller's list is reordered too.
 */
package cn.garbevel.syyapp.publish.common

import com.app.base.router.PublishMedia
import io.reactivex.functions.Function

internal object PublishMediaMapper : Function<MutableList<Pair<Int, PublishMedia>>, List<@JvmSuppressWildcards PublishMedia>> {
    override fun apply(t: MutableList<Pair<Int, PublishMedia>>): List<PublishMedia> {
        if (t.size > 1) {
            t.sortWith(Comparator<Pair<Int, PublishMedia>> { pair1, pair2 ->
                when {
                    pair1.first > pair2.first -> 1
                    pair1.first == pair2.first -> 0
                    else -> -1
                }
            })
        }
        // For example, [(2,a),(0,b),(1,c)] yields [b,c,a].
        return ArrayList<PublishMedia>(t.size).also {
            t.forEach { pair ->
                it.add(pair.second)
            }
        }
    }
}
