package com.android.base.utils.common

// Helpers on collections: run a block only when there is something to work on, find and remove by a
// predicate.

/** Runs [action] on the collection when it is neither null nor empty; it is both `this` and `it`. */
inline fun <T : Collection<*>> T?.ifNonEmpty(action: T.(T) -> Unit) {
    if (!isNullOrEmpty()) action(this!!, this)
}

/** Runs [action] on the collection when it is neither null nor empty. */
inline fun <T : Collection<*>> T?.ifNotEmpty(action: T.() -> Unit) {
    if (!isNullOrEmpty()) action(this!!)
}

inline fun <T : Collection<*>> T?.notEmpty(action: T.() -> Unit) = ifNotEmpty(action)

inline fun <T : Collection<*>> T?.withNoEmpty(action: T.() -> Unit) = ifNotEmpty(action)

inline fun <T : Collection<*>> T?.takeWhenNotEmpty(action: T.() -> Unit) = ifNotEmpty(action)

inline fun <T : Collection<*>> T?.forEachItem(action: T.() -> Unit) = ifNotEmpty(action)

/** Runs [action] on the collection when it is not null, empty or not. */
inline fun <T : Collection<*>> T?.withList(action: T.() -> Unit) {
    if (this != null) action()
}

@JvmName("withListOf")
inline fun <T : Collection<*>> withList(list: T?, action: T.() -> Unit) = list.withList(action)

inline fun <T : Collection<*>> T?.withItems(action: T.() -> Unit) = withList(action)

inline fun <T : Collection<*>> T?.notNull(action: T.() -> Unit) = withList(action)

inline fun <T : Collection<*>> T?.runOn(action: T.() -> Unit) = withList(action)

inline fun <T : Collection<*>> T?.runIfPresent(action: T.() -> Unit) = withList(action)

/** Runs [action] for each element; an element that throws is skipped and the rest still run. */
inline fun <T> Iterable<T>?.forEachSafe(action: (T) -> Unit) {
    this?.forEach {
        try {
            action(it)
        } catch (e: Exception) {
            timber.log.Timber.w(e, "forEachSafe")
        }
    }
}

/** Runs [action] for each element of a snapshot, so the block may change the list it walks. */
inline fun <T> Iterable<T>.runForEachNotStopped(action: (T) -> Unit) = toList().forEach(action)

/** The index of the first element that matches, or -1. */
inline fun <T> List<T>.findIndex(predicate: (T) -> Boolean): Int = indexOfFirst(predicate)

inline fun <T> List<T>.indexOfFirstMatch(predicate: (T) -> Boolean): Int = indexOfFirst(predicate)

inline fun <T> List<T>.indexOfFirstX(predicate: (T) -> Boolean): Int = indexOfFirst(predicate)

fun <T> List<T>.indexOfMatch(predicate: (T) -> Boolean): Int = indexOfFirst(predicate)

/**
 * Removes the elements that match; with [onlyFirst] the first match only. Returns whether anything
 * was removed.
 */
fun <T> MutableList<T>.removeWhere(onlyFirst: Boolean = false, predicate: (T) -> Boolean): Boolean {
    var removed = false
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.remove()
            removed = true
            if (onlyFirst) break
        }
    }
    return removed
}

fun <T> MutableList<T>.removeIf(onlyFirst: Boolean, predicate: (T) -> Boolean): Boolean = removeWhere(onlyFirst, predicate)

fun <T> MutableList<T>.removeMatching(predicate: (T) -> Boolean): Boolean = removeWhere(false, predicate)

fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): Boolean = removeWhere(false, predicate)

fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/** The list itself, or an empty list for null. */
fun <T> List<T>?.toListData(): List<T> = this ?: emptyList()
