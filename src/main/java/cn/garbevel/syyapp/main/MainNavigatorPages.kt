package cn.garbevel.syyapp.main

import com.app.base.data.models.BaseGroupInfo

/** The group's home page (the feed reopens it after leaving a page that changed the group). */
fun MainNavigator.openGroupPage(groupInfo: BaseGroupInfo) = openGroupHome(groupInfo)

/** The page of the activity a post's tag names (the cover card of an activity post). */
fun MainNavigator.openTagPlatform(tag: com.app.base.data.models.Tag) = openActivityTag(tag)
