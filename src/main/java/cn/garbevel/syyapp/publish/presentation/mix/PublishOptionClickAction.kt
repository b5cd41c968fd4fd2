/*
 * On each click, reads the adapter's listener and, if set, calls it with the option fixed at
 * construction.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View

 class PublishOptionClickAction(private val publishOptionAdapter: PublishOptionAdapter, private val option: PublishOption) : Function1<View, Unit> {
    override fun invoke(view: View) {
        publishOptionAdapter.listener?.invoke(option)
    }

}
