/*
 * Leads the user through a two-step date range choice, the start and then the end, each in its own
 * pop-up window, and reports both to a DatePickListener. The two fields keep the range between
 * windows, so going back from the end step reopens the start picker with the values already
 * chosen.
 */
package com.app.base.picker

import android.app.Activity
import android.app.Dialog
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.dallania.datepicker.SimpleEndDatePickerPopWindow
import com.dallania.datepicker.SimpleStartDatePickerPopWindow

class DateRangePicker(
    private val activity: Activity,
    private val listener: DatePickListener
) : View.OnClickListener {

    /**
     * Both stay -1 until a select method sets them.
     */
    private var startTime: Long = -1
    private var endTime: Long = -1

    /**
     * @param withPreviousStep 是否有上一步
     */
    fun selectEndDate(startTime: Long, endTime: Long, withPreviousStep: Boolean) {
        this.startTime = startTime
        this.endTime = endTime
        timber.log.Timber.d(">>>>>selectEndDate__11111")
        DimenUtils.logTimeRange(this.startTime, this.endTime);
        val popWindow = SimpleEndDatePickerPopWindow(activity, startTime, endTime)
        if (withPreviousStep) {
            // Registering this object means its onClick reopens the start window.
            popWindow.setPreviousStepListener(this)
        }
        popWindow.setTitle("活动结束时间")
        popWindow.show()
        popWindow.setOnDateSelectedListener(object : SimpleEndDatePickerPopWindow.OnDateSelectedListener {
            override fun onDateSelected(dialog: Dialog, dateTime: Long, weekDay: String, hour: String, minute: String) {
                this@DateRangePicker.endTime = dateTime
                timber.log.Timber.d(">>>>>selectEndDate__22222")
                DimenUtils.logTimeRange(this@DateRangePicker.startTime, this@DateRangePicker.endTime);
                // The end dialog reaches the listener still open, and closing it is left to the
                // listener.
                listener.onDatePicked(dialog, this@DateRangePicker.startTime, this@DateRangePicker.endTime)
            }
        })
    }

    fun selectStartDate(startTime: Long, endTime: Long) {

        this.startTime = startTime
        this.endTime = endTime
        val popWindow = SimpleStartDatePickerPopWindow(activity, startTime)
        popWindow.setTitle("活动开始时间")
        popWindow.show()
        popWindow.setOnDateSelectedListener(object : SimpleStartDatePickerPopWindow.OnDateSelectedListener {
            override fun onDateSelected(dialog: Dialog, dateTime: Long, weekDay: String, hour: String, minute: String) {
                // 开始时间不早于当前时间
                if (dateTime < System.currentTimeMillis()) {
                    this@DateRangePicker.startTime = System.currentTimeMillis()
                }else{
                    this@DateRangePicker.startTime = dateTime
                }

                // The start window closes before the end window opens, and the end step always
                // offers a way back.
                dialog.dismiss()
                selectEndDate(this@DateRangePicker.startTime, this@DateRangePicker.endTime, true)

            }
        })
    }

    override fun onClick(view: View?) {
        selectStartDate(startTime, endTime)
    }

}
