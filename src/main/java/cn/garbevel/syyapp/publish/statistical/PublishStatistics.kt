/*
 * Builds string maps for analytics events and hands them to AnalyticsCollector. Each click or show
 * function puts a "name" into a fresh map, then a private helper adds page, type, group, activity
 * and process fields and fires a "click" or "show" event. trackPublish instead sends only group
 * and activity ids through track. Every public function catches exceptions and logs them with
 * Logger.error, so reporting failures never reach the caller.
 */
package cn.garbevel.syyapp.publish.statistical

import cn.lanvabex.lib.collect.AnalyticsCollector
import app.log.Logger
import java.util.HashMap

/**
 * @param name        点击名称
 * @param fromPage    跳转页面名称(上一页)
 * @param groupId     群组ID
 * @param activityId  活动ID，为空时不上报
 * @param processType 完整流程类型
 * @param processId   完整流程ID
 * 发布 页点击事件
 */
fun publishPageClick(
    name: String,
    fromPage: String,
    groupId: String,
    activityId: String,
    processType: String,
    processId: String
) {
    try {
        val map = HashMap<String, String>()
        map["name"] = name
        // The page here is PUBLISH_PAGE, the same page that reportPopupShow always uses, so this
        // click and the show event share one page value.
        reportClick(
            map,
            PageConfig.PUBLISH_PAGE,
            groupId,
            activityId,
            fromPage,
            processType,
            processId
        )
    } catch (e: Exception) {
        Logger.error("publishPageClick--$name: $e")
    }
}

/**
 * 发布 页曝光事件
 */
fun publishPageShow(
    name: String,
    fromPage: String,
    groupId: String,
    activityId: String,
    processType: String,
    processId: String
) {
    try {
        val map = HashMap<String, String>()
        map["name"] = name
        // No page argument is passed, because reportPopupShow always fixes the page to
        // PUBLISH_PAGE.
        reportPopupShow(
            map,
            groupId,
            activityId,
            fromPage,
            processType,
            processId
        )
    } catch (e: Exception) {
        Logger.error("publishPageShow--$name: $e")
    }
}

/**
 * 选择相册
 */
fun chooseAlbumClick(
    name: String,
    fromPage: String,
    groupId: String,
    activityId: String,
    processType: String,
    processId: String
) {
    try {
        val map = HashMap<String, String>()
        map["name"] = name
        reportClick(
            map,
            PageConfig.SELECT_ALBUM,
            groupId,
            activityId,
            fromPage,
            processType,
            processId
        )
    } catch (e: Exception) {
        Logger.error("chooseAlbumPageClick--$name: $e")
    }
}

/**
 * @param name        点击名称
 * @param location    当前地址
 * @param fromPage    跳转页面名称(上一页)
 * @param groupId     群组ID
 * @param activityId  活动ID，为空时不上报
 * @param processType 完整流程类型
 * @param processId   完整流程ID
 * 搜索新地址
 */
fun searchLocationPageClick(
    name: String,
    location: String?,
    fromPage: String,
    groupId: String,
    activityId: String,
    processType: String,
    processId: String
) {
    try {
        val map = HashMap<String, String>()
        map["name"] = name
        // A null or empty location leaves the "location" key out entirely rather than sending an
        // empty value.
        if (location?.isNotEmpty() == true) {
            map["location"] = location
        }
        reportClick(
            map,
            PageConfig.PUBLISH_SELECT_LOCATION,
            groupId,
            activityId,
            fromPage,
            processType,
            processId
        )
    } catch (e: Exception) {
        Logger.error("searchLocationPageClick--$name: $e")
    }
}

/**
 * 选择群聊点击事件
 */
fun selectGroupClick(
    fromPage: String,
    groupId: String,
    activityId: String,
    processType: String,
    processId: String
) {
    try {
        val map = HashMap<String, String>()
        // The name is fixed because this function takes no name parameter.
        map["name"] = "select_group"
        reportClick(
            map,
            PageConfig.PUBLISH_SELECT_GROUP,
            groupId,
            activityId,
            fromPage,
            processType,
            processId
        )
    } catch (e: Exception) {
        Logger.error("selectGroupToPublishClick $e")
    }
}


/**
 * 上报点击事件
 */
private fun reportClick(
    map: HashMap<String, String>,
    page: String,
    gid: String,
    activity_id: String,
    process_entry_page: String,
    process_type: String,
    process_id: String
) {
    // The page, type and process fields are written after the caller's "name", so a caller key
    // with the same name would be overwritten here.
    map["page"] = page
    map["type"] = "button"
    map["gid"] = gid
    // An empty activity id drops the key, whereas gid is always sent even when empty; for example,
    // gid "" and activity_id "" yield "gid" = "" and no "activity_id".
    if (activity_id.isNotEmpty()) {
        map["activity_id"] = activity_id
    }
    map["process_entry_page"] = process_entry_page
    map["process_type"] = process_type
    map["process_id"] = process_id
    // Every click and show event carries process_name "produce", whatever the process type.
    map["process_name"] = "produce"
    AnalyticsCollector.onEvent("click", map)
}

/**
 * 上报发布页弹窗曝光事件
 */
private fun reportPopupShow(
    map: HashMap<String, String>,
    gid: String,
    activity_id: String,
    process_entry_page: String,
    process_type: String,
    process_id: String
) {
    map["page"] = PageConfig.PUBLISH_PAGE
    // "popup" is the type for show events, while reportClick sends "button" for clicks.
    map["type"] = "popup"
    map["gid"] = gid
    if (activity_id.isNotEmpty()) {
        map["activity_id"] = activity_id
    }
    map["process_entry_page"] = process_entry_page
    map["process_type"] = process_type
    map["process_id"] = process_id
    map["process_name"] = "produce"
    AnalyticsCollector.onEvent("show", map)
}

/**
 * 发布事件：模板视频发布时上报，群组ID和活动ID为空时不带
 */
fun trackPublish(event: String, groupId: String?, activityId: String?) {
    try {
        val map = HashMap<String, String>()
        // Null or empty ids are omitted. These keys use camelCase, unlike the snake_case keys in
        // the helpers.
        if (!groupId.isNullOrEmpty()) {
            map["groupId"] = groupId
        }
        if (!activityId.isNullOrEmpty()) {
            map["activityId"] = activityId
        }
        // This uses track instead of onEvent and adds no page, type or process fields.
        AnalyticsCollector.track(event, map)
    } catch (e: Exception) {
        Logger.error("trackPublish--$event: $e")
    }
}
