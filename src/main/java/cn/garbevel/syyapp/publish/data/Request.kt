/*
 * Image query string sent as "Qs" by PublishRepository's article requests.
 */
package cn.garbevel.syyapp.publish.data

const val IMG_QS =
    "imageMogr2/gravity/center/rotate/\$/thumbnail/!360x360r/interlace/1/format/jpg"
