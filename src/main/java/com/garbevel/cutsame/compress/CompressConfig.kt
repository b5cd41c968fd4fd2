package com.garbevel.cutsame.compress

/**
 * 素材压缩配置，由 flutter 页面初始化时传入（json）。
 * Videos whose width and height are both below minVideoSize are not compressed.
 */
class CompressConfig {
    var minVideoSize: Int = 0
}
