package com.android.base.utils.android

/** Whether the user picked one of the larger scale levels, see [DisplayAdapter.isCustomScale]. */
fun isCustomScale(): Boolean = DisplayAdapter.isCustomScale()
