/*
 * These are the events a publish media card reports to its host: visibility changes, viewing
 * materials, choosing an activity and deleting media.
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import com.app.base.data.models.SimpleActivityData

interface PublishMediaCardCallback {

    fun onShow()

    fun onHide()

    fun onViewMaterials()

    fun onActivitySelected(activity: SimpleActivityData)

    fun onDeleteMedia()
}
