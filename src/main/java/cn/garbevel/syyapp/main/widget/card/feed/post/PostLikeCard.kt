/*
 * Renders up to four liker avatars, a like description and a more-likes marker for a post, and
 * hides itself completely when there are no likes. A tap on the like area goes either to
 * listener.onDeleteClick or to postOperator.onItemLike. A flag chooses between them;
 * setNeedCallBack sets it and returns the card for chaining.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import cn.garbevel.library.net_lib.utils.etag.isNotNull
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.BasePostVO
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.hideViews
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.show
import com.android.base.utils.android.views.visibleOrGone
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.main_card_like.view.*

/**
 * 喜欢
 *
 */
class PostLikeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : FeedBaseCad(context, attrs, 0) {

    // When true, taps go to the listener instead of the post operator; it defaults to false.
    private var needCallBack = false
    init {
        inflate(context, R.layout.main_card_like, this)
    }
    fun setNeedCallBack(isNeedCallBack: Boolean): PostLikeCard{
        this.needCallBack = isNeedCallBack
        return this
    }

    override fun bind(data: Any) {
        super.bind(data)
        if(data !is BasePostVO) return
        vLikeArea.onClick {
            if(needCallBack){
                listener?.onDeleteClick(data)
            }else{
                postOperator?.onItemLike(data)
            }

        }
    }

    override fun bindContent(data: Any) {
        super.bindContent(data)
        setTag(data)
        if(data !is BasePostVO) return

        // An empty like list hides the avatars, the description and the card itself, then stops.
        if (data.likeInfoList.isEmpty()) {
            hideViews(ivLikeUser1, ivLikeUser2, ivLikeUser3, ivLikeUser4)
            tvLikeDesc.gone()
            gone()
            return
        }



        // Slot n takes like entry n. For example, with 2 likes getOrNull returns null for indices
        // 2 and 3, so no image is loaded into those slots.
        repeat (4) {index ->
            val avatar: CircleImageView? = when (index) {
                0 -> ivLikeUser1
                1 -> ivLikeUser2
                2 -> ivLikeUser3
                3 -> ivLikeUser4
                else -> null
            }
            avatar.isNotNull {
                val userInf = data.likeInfoList.getOrNull(index)
                visibleOrGone(userInf != null)
                userInf.isNotNull {
                    ImageLoaderFactory.getImageLoader().display(avatar, image)
                }
            }
        }

        tvLikeDesc.apply {
            show()
            text = data.likeInfDesc
        }
        // The marker uses likeCount rather than the list size, so it can show even when the list
        // holds four or fewer entries.
        ivMoreLikes.visibleOrGone(data.likeCount > 4)
        // Needed because an earlier empty bind may have hidden the card.
        show()

    }

}
