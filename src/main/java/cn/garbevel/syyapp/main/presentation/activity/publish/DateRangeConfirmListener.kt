/*
 * Handles confirmation of the date-range picker for the publish-activity settings fragment. It
 * validates the chosen start and end times, stores them on the fragment, refreshes the save button
 * and both time labels, and outside edit mode copies them into the view model's cache. An invalid
 * range shows a message and returns before the dialog is dismissed.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.app.Dialog
import android.widget.TextView

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.showNoNetworkTip
import cn.garbevel.syyapp.home.R

import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.picker.DatePickListener
import com.dallania.datepicker.SimpleStartDatePickerPopWindow

import app.log.Logger

import java.util.Objects

class DateRangeConfirmListener(private val fragment: PublishNewActivitySetFragment) : DatePickListener {

    override fun onDatePicked(dialog: Dialog, startDT: Long, endDT: Long) {
        Objects.requireNonNull(AppContext.appLocator)
        // Being offline only shows a tip. The picked range is still checked and applied.
        if (!NetworkUtil.isConnected()) {
            showNoNetworkTip()
        }

        Logger.info(">>>>startDT=$startDT,endDT=$endDT")

        // Order matters: first the start must be before the end, then the end must be later than
        // now. Equal times, such as start = end = 1000, are rejected by the first check.
        if (startDT >= endDT) {
            BaseTipsManager.showMessage("活动结束时间必须晚于开始时间")
            return
        } else if (endDT <= System.currentTimeMillis()) {
            BaseTipsManager.showMessage("动结束时间小于当前时间，无法修改！")
            return
        }

        // timeRange is set before checkSaveBtnState so that the button check sees the new range.
        // The labels below are also formatted from it.
        fragment.timeRange = startDT to endDT
        fragment.checkSaveBtnState()

        dialog.dismiss()

        fragment.requireView().findViewById<TextView>(R.id.activityStartTimeTv).also {
            it.text = SimpleStartDatePickerPopWindow.formatTime(fragment.timeRange.first)
        }

        fragment.requireView().findViewById<TextView>(R.id.activityEndTimeTv).also {
            it.text = SimpleStartDatePickerPopWindow.formatTime(fragment.timeRange.second)
        }

        // In edit mode the range stays on the fragment only. Otherwise it is also written to the
        // cached settings data.
        if (!fragment.isEditMode) {
            fragment.viewModel.activitySetCacheData.startTime = startDT
            fragment.viewModel.activitySetCacheData.endTime = endDT
        }
    }
}
