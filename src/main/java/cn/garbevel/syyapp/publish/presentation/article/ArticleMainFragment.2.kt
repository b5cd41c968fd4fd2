package cn.garbevel.syyapp.publish.presentation.article

import androidx.core.os.bundleOf
import com.app.base.data.models.PublishPostTag

const val KEY_NEED_SAVE = "needSave"
const val KEY_IS_EDIT = "isEdit"
const val KEY_TAG = "tag"
const val KEY_MODIFIED = "isModified"
const val KEY_ARTICLE = "article"

/**
 * The tag travels in the arguments under KEY_TAG; bundleOf throws IllegalArgumentException if
 * PublishPostTag is a type a Bundle cannot hold.
 */
fun newArticleMainFragment(tag: PublishPostTag): ArticleMainFragment =
    ArticleMainFragment().apply {
        arguments = bundleOf(KEY_TAG to tag)
    }
