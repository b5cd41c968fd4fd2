package com.android.base.utils.common

/** The collection helpers of CollectionEx.kt for callers that name them through this object. */
object CollectionsKt {

    @JvmStatic
    @JvmOverloads
    fun <T> removeWhere(list: MutableList<T>, onlyFirst: Boolean = false, predicate: (T) -> Boolean): Boolean =
        list.removeWhere(onlyFirst, predicate)

    @JvmStatic
    fun <T> indexOfMatch(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfMatch(predicate)

    @JvmStatic
    fun <T : Collection<*>> ifNotEmpty(list: T?, action: T.() -> Unit) = list.ifNotEmpty(action)
}
