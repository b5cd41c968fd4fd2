/*
 * Forwards its bound label to the adapter's callback when one is set; the view and the position
 * are not read.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.view.View
import com.app.base.data.api.StickLabel

internal class TagNameClickListener(private val label: StickLabel,
		private val adapter: TagListAdapter,
		private val position: Int) : (View) -> Unit {
  override fun invoke(view: View) {
    adapter.callback?.onStickLabelSelected(label)
  }
}
