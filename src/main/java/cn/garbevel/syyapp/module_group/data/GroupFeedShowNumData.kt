/*
 * Body-less result type for the feed show-number endpoint.
 */
package cn.garbevel.syyapp.module_group.data

class GroupFeedShowNumData
