package com.android.base.app.fragment.tools

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one of several pages in a container, as tabs do: the page of the selected id is shown
 * (made the first time), the others are hidden and keep their state.
 */
open class TabManager(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val tabs: Tabs,
    @IdRes private val containerId: Int
) {

    /** The pages, in tab order. */
    open class Tabs {
        internal val pages = mutableListOf<FragmentInfo>()

        fun add(info: FragmentInfo) {
            pages.add(info)
        }
    }

    var currentId: Int = 0
        private set

    /** Picks up the page shown before a re-creation; before that, none is shown. */
    fun setup(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            tabs.pages.firstOrNull { fragmentManager.findFragmentByTag(it.tag)?.isHidden == false }?.let { currentId = it.pageId }
        }
    }

    /** Shows the page with this id; an id of no page changes nothing. */
    fun selectTabById(pageId: Int) {
        val info = tabs.pages.firstOrNull { it.pageId == pageId } ?: return
        if (fragmentManager.isStateSaved) return
        val transaction = fragmentManager.beginTransaction()
        for (other in tabs.pages) {
            if (other !== info) fragmentManager.findFragmentByTag(other.tag)?.let { transaction.hide(it) }
        }
        val shown = fragmentManager.findFragmentByTag(info.tag)
        if (shown == null) {
            val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, info.clazz.name)
            fragment.arguments = info.arguments
            transaction.add(containerId, fragment, info.tag)
        } else {
            transaction.show(shown)
        }
        transaction.commitNowAllowingStateLoss()
        currentId = pageId
    }

    fun selectTabByPosition(position: Int) {
        tabs.pages.getOrNull(position)?.let { selectTabById(it.pageId) }
    }

    /** The page of the selected tab, when it was made. */
    fun currentFragment(): Fragment? =
        tabs.pages.firstOrNull { it.pageId == currentId }?.let { fragmentManager.findFragmentByTag(it.tag) }
}
