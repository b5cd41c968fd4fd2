/*
 * String keys for stored values; IDEA_LIST_POSITION is the user-storage key for the checked idea's
 * originalId.
 */
package cn.garbevel.syyapp.admin.common

const val IDEA_END_INDEX = "idea_end_index"
const val IDEA_END_TIME = "idea_end_time"
const val IDEA_END_TIME_STR = "idea_end_time_str"
const val IDEA_START_TIME = "idea_start_time"
//记录选中任务
const val IDEA_LIST_POSITION = "idea_list_posi"
