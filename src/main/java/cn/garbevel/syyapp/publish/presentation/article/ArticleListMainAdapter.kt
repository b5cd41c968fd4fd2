/*
 * Shows saved articles as cards in a two-column grid, with a menu chosen by each article's state.
 * Tapping a card opens the editor in edit mode unless the article is still publishing. Items come
 * from BaseRecyclerAdapter's own list, and each one is cast to XngArticle when bound.
 */
package cn.garbevel.syyapp.publish.presentation.article

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.dpToPx
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.widget.ArticleCardView
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.isCustomScale
import com.android.base.utils.android.views.setClickListener
import com.app.base.card.view.OnItemClickListener
import com.app.base.router.XngArticle
import com.blankj.utilcode.util.ScreenUtils

class ArticleListMainAdapter(
    context: Context,
    private val navigator: PublishNavigator
) : BaseRecyclerAdapter<Any, ContainerViewHolder>(context) {

    private val layoutInflater = LayoutInflater.from(context)

    var mListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        val article = getItem(position) as XngArticle

        //宽
        val card = holder.itemView
        // Example: a 1080 px screen at 3x density gives (1080 − 114) / 2 = 483 px per card.
        val width = (ScreenUtils.getScreenWidth() - dpToPx(38)) / 2

        if (card is ArticleCardView) {
            val frameLayout = card.getChildAt(0)
            (frameLayout.layoutParams as ConstraintLayout.LayoutParams).width = width
            // Under the custom scale only a minimum height is set, so the card may grow taller.
            // Otherwise the frame is square.
            if (isCustomScale()) {
                card.minimumHeight = width
            } else {
                (frameLayout.layoutParams as ConstraintLayout.LayoutParams).height = width
            }
            // The listener is copied at bind time, so mListener must be set before rows are bound.
            card.mListener = mListener
            // 按文章状态显示不同的菜单项
            card.setData(article, when (article.state) {
                // States 0 and 2 offer preview and edit, state 3 offers edit, and state 1 and any
                // unknown state offer only delete.
                0 -> {
                    listOf("选择", "预览", "编辑", "删除")
                }
                1 -> {
                    listOf("删除")
                }
                2 -> {
                    listOf("重新保存", "预览", "编辑", "删除")
                }
                3 -> {
                    listOf("编辑", "删除")
                }
                else -> {
                    listOf("删除")
                }
            }, R.drawable.publish_ic_more_dot)
        }

        // A tap on an article that is still publishing is ignored.
        setClickListener(holder.itemView) {
            if (article.isArticlePublishing()) return@setClickListener
            navigator.openArticleEdit(true, article)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        return ContainerViewHolder(
            layoutInflater.inflate(
                R.layout.item_layout_article,
                parent,
                false
            )
        )
    }
}
