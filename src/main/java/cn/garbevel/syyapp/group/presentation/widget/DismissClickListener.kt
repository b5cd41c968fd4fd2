/*
 * Click listener that closes the given forward dialog on any click, whichever view was clicked.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.view.View

/**
 *    desc   : dismiss监听器
 */
internal class DismissClickListener(private val dialog: ForWardGroupDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
