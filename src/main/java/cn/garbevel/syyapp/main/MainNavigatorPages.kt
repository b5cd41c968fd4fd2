package cn.garbevel.syyapp.main

import com.app.base.data.models.BaseGroupInfo

/** The group's home page (the feed reopens it after leaving a page that changed the group). */
fun MainNavigator.openGroupPage(groupInfo: BaseGroupInfo) = openGroupHome(groupInfo)
