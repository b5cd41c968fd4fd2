/*
 * Handles the cancel button: records a "cancel" click statistic, then runs the fragment's
 * back-press handling.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.view.View

internal class CancelClickListener(private val fragment: MixPublishFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.dataViewModel.clickStatistics("cancel")
        fragment.handleBackPress()
    }

}
