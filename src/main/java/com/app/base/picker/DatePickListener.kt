/*
 * Callback that receives the chosen start and end times along with the dialog, which is still
 * open.
 */
package com.app.base.picker

import android.app.Dialog

interface DatePickListener {
    fun onDatePicked(dialog: Dialog, startTime: Long, endTime: Long)

}
