package cn.garbevel.syyapp.main.common

import com.app.base.data.models.SimpleActivityData

/**
 * The actions of a group's activity list: open an activity to edit, put it on or take it off the
 * notices, delete it. A list that offers none of them does nothing.
 */
interface NoticeCallback : GroupEventListener {
    fun gotoEditorPage(position: Int, viewType: Int, item: SimpleActivityData) {}

    fun startDeleteFromSub(data: SimpleActivityData, position: Int) {}

    fun startAddToSub(data: SimpleActivityData, position: Int) {}

    fun deleteActivity(position: Int, activityId: String) {}
}
