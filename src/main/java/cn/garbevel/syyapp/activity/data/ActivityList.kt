/*
 * Wraps the list payload of the timeline activity endpoint; the list may be null.
 */
package cn.garbevel.syyapp.activity.data

data class ActivityList(
        val list: MutableList<ActivityData>? = null
)
