package com.android.base.app.aac

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-shot events: each value set is delivered once, to the first observer that
 * sees it, and not again when an observer comes back (a rotation, a new view).
 */
open class SingleLiveData<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value) {
        version++
    }

    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            super.removeObserver(observer)
            wrappers.entries.removeAll { it.value === observer }
        }
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        wrappers[observer]?.let { return it }
        // A value no observer has seen yet goes to the first one that comes, then to no other.
        val wrapper = object : Observer<T> {
            override fun onChanged(t: T) {
                if (consumed < version) {
                    consumed = version
                    observer.onChanged(t)
                }
            }
        }
        wrappers[observer] = wrapper
        return wrapper
    }

    private var consumed = 0

}
