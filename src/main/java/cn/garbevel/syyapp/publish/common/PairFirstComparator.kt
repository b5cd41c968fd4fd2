/*
 * Orders values by the Int first component of a Pair; both arguments are cast unchecked, so
 * non-Pair arguments fail the cast.
 */
package cn.garbevel.syyapp.publish.common

import kotlin.comparisons.compareValues

class PairFirstComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        @Suppress("UNCHECKED_CAST")
        return compareValues((o1 as Pair<Int, *>).first, (o2 as Pair<Int,*>).first)
    }
}
