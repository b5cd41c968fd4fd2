package com.app.base.card.data

/**
 * 视频卡片数据。
 *
 * @property coverUrl 封面
 * @property videoUrl 视频地址
 * @property du 视频时长
 * @property videoWidth 视频宽
 * @property videoHeight 视频高
 */
data class PureVideoCardData(
    var coverUrl: String = "",
    var videoUrl: String = "",
    var du: Int = 0,
    var videoWidth: Int = 0,
    var videoHeight: Int = 0
)
