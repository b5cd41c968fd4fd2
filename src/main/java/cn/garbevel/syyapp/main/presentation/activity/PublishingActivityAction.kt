/*
 * Callback that appends each item of the given list, in order, to the list passed to its
 * constructor; map's returned list is discarded.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.models.SimpleActivityData

internal class PublishingActivityAction(private val activityListData: MutableList<SimpleActivityData>) : (List<SimpleActivityData>) -> Unit {
    override fun invoke(publishingActivities: List<SimpleActivityData>) {
        // Duplicates are not checked, so each call appends again.
        publishingActivities.map { activityListData.add(it) }
    }
}
