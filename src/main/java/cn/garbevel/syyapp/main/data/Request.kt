/*
 * Constants for PC login statuses and an image query string.
 */
package cn.garbevel.syyapp.main.data

const val LOGIN_PC_STATUS_SCAN = 1
const val LOGIN_PC_STATUS_LOGIN = 2

const val IMG_QS = ("imageMogr2/gravity/center/rotate/$" +
		"/thumbnail/!360x360r/interlace/1/format/jpg")
