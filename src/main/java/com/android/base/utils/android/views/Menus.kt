package com.android.base.utils.android.views

import android.view.MenuItem

/** Keeps the item on the bar instead of in the overflow menu. */
fun MenuItem.alwaysShow(): MenuItem = apply { setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) }

/** Runs [action] when the item is clicked; the click counts as handled. */
fun MenuItem.onMenuItemClick(action: (MenuItem) -> Unit): MenuItem = apply {
    setOnMenuItemClickListener {
        action(it)
        true
    }
}
