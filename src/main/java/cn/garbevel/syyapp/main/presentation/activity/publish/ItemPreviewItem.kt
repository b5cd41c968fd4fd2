package cn.garbevel.syyapp.main.presentation.activity.publish

/**
 * 活动预览 item
 * @property type Int 视图类型
 * @property text String 如果为文本，文本的内容
 * @property path String 如果是图片或视频，为图片或视频的路径
 * @property width Int 宽度
 * @property height Int 高度
 */

data class ItemPreviewItem(val type: Int = 0,
                           val text: String = "",
                           val path: String = "",
                           val width: Int = 0,
                           val height: Int = 0)
