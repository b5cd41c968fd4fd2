package com.garbevel.cutsame.flutter

/**
 * Either argument may be the text "null" when Flutter omits that entry.
 */
interface ResultCallBack {
    /**
     * Callback for reporting results
     * @param key  event key
     * @param data event data
     */
    fun callBack(key: String, data: String)
}
