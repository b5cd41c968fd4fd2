package cn.garbevel.syyapp.admin.data

/*
 * The activity publish models the admin publish page names under admin.data: they are the ones the
 * main publish pages send and keep (one model each, under both names).
 */

typealias ActivityItem = cn.garbevel.syyapp.main.data.ActivityItem

typealias ActivityMaterialItem = com.app.base.data.models.ActivityMaterialItem

typealias ActivityPostParams = cn.garbevel.syyapp.main.data.ActivityPostRequest

typealias NewActivityResponse = cn.garbevel.syyapp.main.data.NewActivityResponse
