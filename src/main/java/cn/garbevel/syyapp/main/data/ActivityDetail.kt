/*
 * Wraps one optional ActivityData under the key Info, null when absent.
 */
package cn.garbevel.syyapp.main.data

import com.app.base.data.models.ActivityData

data class ActivityDetail(val Info: ActivityData? = null)
