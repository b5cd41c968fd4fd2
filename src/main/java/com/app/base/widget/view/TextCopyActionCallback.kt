/*
 * Action mode callback that strips the text-selection menu down to the items titled with the fixed
 * label, both when the mode is created and when it is prepared.
 */
package com.app.base.widget.view

import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class TextCopyActionCallback internal constructor() : ActionMode.Callback {
    override fun onCreateActionMode(
        actionMode: ActionMode,
        menu: Menu
    ): Boolean {
        val last = menu.size() - 1
        if (last > 0) {
            // Walks from the last index down so removals do not shift items still to be visited; a
            // menu with one or no items is left untouched.
            for (i in last downTo 0) {
                val item: MenuItem = menu.getItem(i)
                if (!TextUtils.equals(item.title, "复制")) {
                    menu.removeItem(item.itemId)
                }
            }
        }
        return true
    }

    override fun onPrepareActionMode(
        actionMode: ActionMode,
        menu: Menu
    ): Boolean {
        val last = menu.size() - 1
        if (last > 0) {
            for (i in last downTo 0) {
                val item: MenuItem = menu.getItem(i)
                if (!TextUtils.equals(item.title, "复制")) {
                    menu.removeItem(item.itemId)
                }
            }
        }
        return false
    }

    override fun onActionItemClicked(
        actionMode: ActionMode,
        menuItem: MenuItem
    ): Boolean {
        // Returns false, so clicks are not consumed here.
        return false
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {}
}
