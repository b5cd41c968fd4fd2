package com.android.base.utils.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** What a conditional block gave: [WithData] when it ran, [EmptyResult] when it did not. */
sealed class BlockResult<out T>

class WithData<out T>(val data: T) : BlockResult<T>()

object EmptyResult : BlockResult<Nothing>()

/** The name callers use for "the block did not run" in a `when`. */
typealias NoData = EmptyResult

/** Runs [action] on the value when it is not null; its result comes back in [WithData], else [EmptyResult]. */
inline fun <T, R> T?.ifNonNull(action: T.() -> R): BlockResult<R> =
    if (this != null) WithData(action(this)) else EmptyResult

/** Runs [action] when the block before it did not run. */
inline fun BlockResult<*>.otherwise(action: () -> Unit) {
    if (this is EmptyResult) action()
}

object Lang {

    @JvmStatic
    inline fun <T, R> ifNonNull(value: T?, action: T.() -> R): BlockResult<R> = value.ifNonNull(action)

    /** The fully qualified class name of [obj], e.g. to tag a back stack entry. */
    @JvmStatic
    fun javaClassName(obj: Any): String = obj.javaClass.name
}

/**
 * A property that reads [first] the first time and its opposite from then on, unless it is set again.
 */
class OnceValue(private val first: Boolean) : ReadWriteProperty<Any?, Boolean> {

    private var value = first

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value.also { value = !first }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        this.value = value
    }
}
