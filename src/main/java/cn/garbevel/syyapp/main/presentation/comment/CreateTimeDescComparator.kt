/*
 * Sorts CommentDetail items by createTime descending, newest first, comparing the second argument
 * against the first; null times go last.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.syyapp.main.data.CommentDetail
import kotlin.comparisons.compareValues

class CreateTimeDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val d1 = (o2 as CommentDetail).createTime
        val d2 = (o1 as CommentDetail).createTime
        return compareValues(d1, d2)
    }

}
