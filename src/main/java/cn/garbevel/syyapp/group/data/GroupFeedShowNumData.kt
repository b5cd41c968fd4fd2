/*
 * Payload type for updateGroupShowFeedNum. It has no fields, so Gson maps nothing from the
 * response.
 */
package cn.garbevel.syyapp.group.data

class GroupFeedShowNumData {

}
