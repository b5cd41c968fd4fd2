package cn.garbevel.syyapp.publish.presentation.article

import androidx.core.os.bundleOf
import com.app.base.router.XngArticle

fun newArticleCoverChangedFragment(
    article: XngArticle,
    needSaveWhenClose: Boolean = false
) = ArticleCoverChangedFragment().apply {
    // Inside apply, `tag` is this fragment's own tag.
    arguments = bundleOf(
        "tag" to tag,
        "article" to article,
        "needSave" to needSaveWhenClose
    )
}
