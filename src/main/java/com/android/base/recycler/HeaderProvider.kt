package com.android.base.recycler

/** Tells how many header rows come before an adapter's data rows. */
interface HeaderProvider {
    val count: Int
}
