package com.android.base.app.fragment.tools

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Puts pages into a container through one transaction, which the caller commits: the first page
 * of a screen, a page that replaces the shown one, or one that goes on top of it. A page that is
 * put on the back stack comes off again with back. Pages come in with the animations of
 * [FragmentConfig] when [transition] is true.
 */
class FragmentSwitcher(
    private val fragmentManager: FragmentManager,
    private val transaction: FragmentTransaction
) {

    private fun animate(transition: Boolean) {
        val animator = FragmentConfig.defaultFragmentAnimator()
        if (transition && animator != null && fragmentManager.fragments.isNotEmpty()) {
            transaction.setCustomAnimations(animator.enter, animator.exit, animator.popEnter, animator.popExit)
        }
    }

    /** The first page of a screen: replaces what the container holds, with no way back. */
    fun switch(fragment: Fragment, @IdRes containerId: Int = FragmentConfig.defaultContainerId()) {
        transaction.replace(containerId, fragment, fragment.javaClass.name)
    }

    /** Replaces the page shown; back returns to it when [addToBackStack]. */
    fun replaceFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        transition: Boolean = true,
        @IdRes containerId: Int = FragmentConfig.defaultContainerId(),
        tag: String = fragment.javaClass.name
    ) {
        animate(transition)
        transaction.replace(containerId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
    }

    fun replace(fragment: Fragment, addToBackStack: Boolean = true) = replaceFragment(fragment, addToBackStack)

    /** Adds a page with no back stack entry: the first one of an empty screen. */
    fun addFragment(
        fragment: Fragment,
        @IdRes containerId: Int = FragmentConfig.defaultContainerId(),
        tag: String = fragment.javaClass.name
    ) {
        transaction.add(containerId, fragment, tag)
    }

    fun add(fragment: Fragment) = addFragment(fragment)

    /**
     * Puts a page on top of the shown one, which stays beneath it; back takes it off. The page is
     * given as [fragment] or [args].
     */
    fun addToStack(
        fragment: Fragment? = null,
        transition: Boolean = true,
        args: Fragment? = null,
        @IdRes containerId: Int = FragmentConfig.defaultContainerId()
    ) {
        val page = requireNotNull(fragment ?: args) { "addToStack needs a fragment" }
        val tag = page.javaClass.name
        animate(transition)
        fragmentManager.fragments.lastOrNull { it.id == containerId && !it.isHidden }?.let { transaction.hide(it) }
        transaction.add(containerId, page, tag)
        transaction.addToBackStack(tag)
    }

    /** Puts a new page over the shown one, as [addToStack]. */
    fun addNewFragmentToView(fragment: Fragment, transition: Boolean = true) = addToStack(fragment, transition)

    /** Puts the page into the container, replacing what it holds or on top of it, with no back stack entry. */
    fun setToFrameLayout(
        fragment: Fragment,
        useReplace: Boolean = true,
        @IdRes containerId: Int = FragmentConfig.defaultContainerId()
    ) {
        if (useReplace) {
            transaction.replace(containerId, fragment, fragment.javaClass.name)
        } else {
            transaction.add(containerId, fragment, fragment.javaClass.name)
        }
    }
}

// The other names callers use for the switcher.
typealias FragmentTransactionHelper = FragmentSwitcher
typealias EnhanceFragmentTransaction = FragmentSwitcher
typealias FragmentTransactionWrapper = FragmentSwitcher
