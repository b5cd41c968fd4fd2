/*
 * Orders group users by ascending startIndex for textToTags; equal starts return 0, so the stable
 * sort keeps their input order.
 */
package com.app.base.utils

import com.app.base.data.models.SimpleGroupUser

internal object StartIndexComparator : Comparator<SimpleGroupUser> {
    override fun compare(o1: SimpleGroupUser, o2: SimpleGroupUser): Int {
        return if (o1.startIndex > o2.startIndex) 1 else if (o1.startIndex < o2.startIndex) -1 else 0
    }
}
