/*
 * Lets the feed binder report a check-all click or a click on one activity card.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.models.Activity

/**
 * 好友动态页 点击了全部按钮回调
 */
interface ActivityOperationCallback{

    fun checkAllActivity()

    fun showActivityDetail(activity: Activity)
}
