package cn.garbevel.syyapp.main.common

/**
 * The notice actions of a post's menu (add the post to the group's notices, or take it out): the group pages'
 * [GroupEventListener] (their BulletinOperateCallback), under the name the menu's PostOperator gives it.
 */
typealias OnPostCallback = GroupEventListener
