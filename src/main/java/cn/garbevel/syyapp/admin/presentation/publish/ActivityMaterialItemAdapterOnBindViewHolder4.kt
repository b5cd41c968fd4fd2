/*
 * A one-argument function object that passes the clicked View straight on to the adapter's click
 * listener.
 */
package cn.garbevel.syyapp.admin.presentation.publish

import android.view.View
import kotlin.jvm.internal.Lambda

internal class ActivityMaterialItemAdapterOnBindViewHolder4(private val adapter: ActivityMaterialItemAdapter) :
    Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        adapter.getClickListener().onClick(p1)
    }
}
