package cn.garbevel.syyapp.publish.common

/**
 * Upper limit on photos, fixed at nine for code that checks the count.
 */
const val MAX_PHOTO_COUNT = 9
