package cn.garbevel.syyapp.publish.presentation.article

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.publish.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.router.XngArticle
import com.blankj.utilcode.util.ColorUtils

fun newArticleEditFragment(isEdit: Boolean, article: XngArticle?) = ArticleEditFragment().apply {
    arguments = bundleOf("isEdit" to isEdit, "article" to article)
}

/**
 * Compares simple class names, and only among fragments attached directly to the activity's
 * support manager.
 */
fun isFragmentInStack(activity: FragmentActivity, fragmentName: String): Boolean {
    return activity.supportFragmentManager.fragments.firstOrNull {
        it::class.java.simpleName == fragmentName
    } != null
}

/**
 * Needs a non-empty title item and at least one body item that is neither empty nor a spacer. The
 * toast appears only when showToast is true.
 */
fun canSave(article: XngArticle, showToast: Boolean = true): Boolean {
    val realTitle = article.content.firstOrNull {
        it.isTitle && !it.isEmptyItem
    }

    val realContent = article.content.firstOrNull {
        !it.isTitle && !it.isEmptyItem && !it.isSpace
    }

    val canSave = realTitle != null && realContent != null
    if (!canSave && showToast) {
        BaseTipsManager.showMessage("文章内容不能为空")
    }

    return canSave
}

/**
 * A null article gives false. In edit mode the condition covers both empty and non-empty content,
 * so any non-null article gives true. For a new article it is true only when a title and body
 * content both exist.
 */
fun needShowSaveDialog(article: XngArticle?, isEdit: Boolean): Boolean {
    var needShowSaveDialog = false
    if (article != null) {
        val title = article.content.firstOrNull {
            it.isTitle && !it.isEmptyItem
        }
        val contentList = article.content.filter {
            !it.isTitle && !it.isEmptyItem && !it.isSpace
        }
        if (isEdit) {
            needShowSaveDialog = title != null || contentList.isNotEmpty() ||
                    contentList.isEmpty()
        } else {
            if (title != null && contentList.isNotEmpty()) {
                needShowSaveDialog = true
            }
        }
    }

    return needShowSaveDialog
}

fun showSaveConfirmDialog(
    activity: FragmentActivity,
    article: XngArticle,
    isBack: Boolean,
    needBack: Boolean,
    save: (XngArticle) -> Unit,
    cancel: () -> Unit
) {
    activity.showMessageDialog {
        contentText = "是否保存文章？"
        setNegativeText("不保存")
        // The cancel callback runs before navigation. Articles from fromPost2Article finish the
        // activity; with isBack one entry is popped, otherwise everything up to and including
        // ArticleMainFragment.
        setOnCancel {
            it.dismiss()
            cancel()

            if (article.fromPost2Article()) {
                activity.finish()
            } else {
                if (isBack) {
                    activity.supportFragmentManager.popBackStack()
                } else {
                    activity.supportFragmentManager.popBackStackImmediate(
                        ArticleMainFragment::class.java.name,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        }
        positiveText = "保存"
        positiveColor = ColorUtils.getColor(R.color.app_main_b1)
        // Saves first. Navigation then follows the same rules as cancel, but only when needBack is
        // true.
        setOnConfirm {
            it.dismiss()
            save(article)
            if (needBack) {
                if (article.fromPost2Article()) {
                    activity.finish()
                } else {
                    if (isBack) {
                        activity.supportFragmentManager.popBackStack()
                    } else {
                        activity.supportFragmentManager.popBackStackImmediate(
                            ArticleMainFragment::class.java.name,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                }
            }
        }
    }
}
