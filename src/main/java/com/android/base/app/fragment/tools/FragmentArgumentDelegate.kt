package com.android.base.app.fragment.tools

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in its arguments under [key]: read from them, and written to them, so
 * it is there again when the fragment is made anew. A missing argument reads as [default].
 */
open class FragmentArgumentDelegate<T>(
    private val key: String,
    private val default: T? = null
) : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val arguments = thisRef.arguments
        return if (arguments != null && arguments.containsKey(key)) arguments.get(key) as T else default as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        if (value == null) {
            arguments.remove(key)
        } else {
            arguments.putAll(bundleOf(key to value))
        }
    }
}

/** An argument that must be there: reading it when missing throws. */
class RequiredArgumentDelegate<T : Any>(private val key: String) : FragmentArgumentDelegate<T>(key) {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val arguments = thisRef.arguments
        check(arguments != null && arguments.containsKey(key)) { "Fragment ${thisRef.javaClass.simpleName} has no argument $key" }
        return super.getValue(thisRef, property)
    }
}

// The other names callers use for the same delegate.
typealias ArgumentDelegate<T> = FragmentArgumentDelegate<T>
typealias ArgumentsDelegate<T> = FragmentArgumentDelegate<T>
typealias DefaultArgumentDelegate<T> = FragmentArgumentDelegate<T>
typealias NullableArgumentDelegate<T> = FragmentArgumentDelegate<T>
typealias NullableArgument<T> = FragmentArgumentDelegate<T>
typealias FragmentArgument<T> = FragmentArgumentDelegate<T>
typealias SavedStateProperty<T> = FragmentArgumentDelegate<T>
typealias SavedStateWithDefaultProperty<T> = FragmentArgumentDelegate<T>
typealias FragmentTagProperty<T> = FragmentArgumentDelegate<T>
typealias PersistedValueDelegate<T> = FragmentArgumentDelegate<T>

fun <T> argument(key: String, default: T? = null): FragmentArgumentDelegate<T> = FragmentArgumentDelegate(key, default)

fun <T> fragmentArgument(key: String, default: T? = null): FragmentArgumentDelegate<T> = FragmentArgumentDelegate(key, default)

fun <T> nullableFragmentArgument(key: String): FragmentArgumentDelegate<T?> = FragmentArgumentDelegate(key)

fun <T> arg(key: String, default: T? = null): FragmentArgumentDelegate<T> = FragmentArgumentDelegate(key, default)

fun <T> param(key: String, default: T? = null): FragmentArgumentDelegate<T> = FragmentArgumentDelegate(key, default)

fun <T> fragmentArgumentBinding(key: String): FragmentArgumentDelegate<T> = FragmentArgumentDelegate(key)

fun <T : Any> requireArguments(key: String): FragmentArgumentDelegate<T> = RequiredArgumentDelegate(key)

object FragmentArguments {
    fun <T> argument(key: String, default: T? = null): FragmentArgumentDelegate<T> = FragmentArgumentDelegate(key, default)
}

/**
 * Leaves this fragment: pops it when it is on its manager's back stack, else finishes its
 * activity.
 */
fun Fragment.exitFragment() {
    val manager = parentFragmentManager
    if (manager.backStackEntryCount > 0 && !manager.isStateSaved) {
        manager.popBackStack()
    } else {
        activity?.finish()
    }
}
