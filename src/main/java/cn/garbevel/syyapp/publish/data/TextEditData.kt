package cn.garbevel.syyapp.publish.data

/**
 * 文章和图文用一个统一模型表示
 */
data class TextEditData(
    var textCharSequence: CharSequence = "",
    val position: Int = 0,
    val isArticle: Boolean = false
)
