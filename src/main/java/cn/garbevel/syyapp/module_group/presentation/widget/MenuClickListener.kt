/*
 * Adapts a Kotlin lambda to View.OnClickListener, running it on every click and ignoring the
 * clicked view.
 */
package cn.garbevel.syyapp.module_group.presentation.widget

import android.view.View

internal class MenuClickListener(private val action: () -> Unit) : View.OnClickListener {
	override fun onClick(view: View?) {
		action.invoke()
	}

}
