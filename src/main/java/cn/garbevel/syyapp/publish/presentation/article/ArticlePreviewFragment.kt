package cn.garbevel.syyapp.publish.presentation.article

import androidx.core.os.bundleOf
import com.app.base.router.XngArticle

/**
 * Arguments are stored under the keys "article", "isEdit" and "isModified", and isModified
 * defaults to false.
 */
fun newArticlePreviewFragment(
    article: XngArticle,
    isEdit: Boolean,
    isModified: Boolean = false
): ArticlePreviewFragment {
    val fragment =  ArticlePreviewFragment()
    fragment.arguments = bundleOf(
        "article" to article,
        "isEdit" to isEdit,
        "isModified" to isModified
    )
    return fragment
}
