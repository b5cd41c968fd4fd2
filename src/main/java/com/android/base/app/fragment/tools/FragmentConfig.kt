package com.android.base.app.fragment.tools

import androidx.annotation.IdRes
import com.android.base.app.fragment.animator.FragmentAnimator
import com.android.base.recycler.R

/** App-wide fragment settings: the container pages go into, and how they come in and out. */
object FragmentConfig {

    @IdRes
    private var containerId = R.id.common_container_id

    private var animator: FragmentAnimator? = null

    @JvmStatic
    fun defaultContainerId(): Int = containerId

    @JvmStatic
    fun setDefaultContainerId(@IdRes id: Int) {
        containerId = id
    }

    @JvmStatic
    fun defaultFragmentAnimator(): FragmentAnimator? = animator

    @JvmStatic
    fun setDefaultFragmentAnimator(animator: FragmentAnimator?) {
        this.animator = animator
    }
}
