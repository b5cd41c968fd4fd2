package cn.garbevel.syyapp.main.widget

// 富文本片段：span 及其在 source 中的起止位置
data class SpanObject(
    var span: Any? = null,
    var start: Int = 0,
    var end: Int = 0,
    var source: CharSequence? = null
)
