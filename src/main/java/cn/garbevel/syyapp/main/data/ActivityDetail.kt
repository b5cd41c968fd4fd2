package cn.garbevel.syyapp.main.data

import com.app.base.data.models.ActivityData
import com.google.gson.annotations.SerializedName

/**
 * Info stays null when the detail carries no activity data.
 */
data class ActivityDetail(@SerializedName("Info") val info: ActivityData? = null)
