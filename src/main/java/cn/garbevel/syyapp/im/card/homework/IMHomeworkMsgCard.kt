/*
 * Shows a homework message in chat: the student's avatar and display name, the first reply as a
 * comment, and a nested card for the post's media. bindData acts only on PostVO. It fills the
 * header views and rounds the info container to 6dp. It then gets a media card from
 * IMHomeworkPostMediaProvider, already bound to the same post, and puts it into the media frame in
 * place of any earlier card. An exception at any step is logged and skips the steps after it.
 */
package cn.garbevel.syyapp.im.card.homework

import timber.log.Timber
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.FeedBaseCad

import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.setLayoutWidth
import com.android.base.utils.android.views.updatePaddings
import com.android.base.utils.android.views.updateSymmetricPaddings
import com.app.base.card.BaseCard
import com.app.base.data.DataContext
import com.app.base.data.models.TextTag
import com.qmuiteam.qmui.layout.QMUIConstraintLayout

import de.hdodenhof.circleimageview.CircleImageView

class IMHomeworkMsgCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseCard(context, attrs, 0) {
    init {
        inflate(context, R.layout.main_card_im_homework_msg, this)
    }

    override fun onScaleLevel(scaleLevel: Float) {
        // The card is fixed at 240dp wide whatever the scale level is.
        findViewById<ConstraintLayout>(R.id.containerHomework).setLayoutWidth(DimenUtils.dpToPx(240))
        findViewById<QMUIConstraintLayout>(R.id.containerHomeworkPostInfo).updateSymmetricPaddings(DimenUtils.dpToPx(12), DimenUtils.dpToPx(12))
        findViewById<CircleImageView>(R.id.ivHomeworkStudentAvatar)
            .updatePaddings(DimenUtils.dpToPx(12), DimenUtils.dpToPx(10), 0, 0)
    }

    override fun bindData(data: Any) {
        super.bindData(data)
        try {
            if (data is PostVO) {
                // Only the first element of the first reply's rich content is shown, and only
                // when it is a TextTag. Any other type leaves the comment empty.
                if (data.allCommentReplies.isNotEmpty()) {
                    if (data.allCommentReplies.get(0).richContent.isNotEmpty()) {
                        findViewById<TextView>(R.id.tvHomeWorkComment).setText((data.allCommentReplies[0].richContent[0] as? TextTag)?.text)
                    }
                }
                ImageLoader2.loader.display(findViewById<CircleImageView>(R.id.ivHomeworkStudentAvatar), data.user.hurl, DimenUtils.avatarOptions(context))
                // The shown name is whatever DataContext returns for the user's id and nickname.
                findViewById<TextView>(R.id.ivHomeworkStudentNick).setText(DataContext.getInstance().getRemarkName(data.user.id, data.user.nick))
                findViewById<QMUIConstraintLayout>(R.id.containerHomeworkPostInfo).setRadius(DimenUtils.dpToPx(6))
                // The nested card receives this card's pageName and the same PostVO, so both cards
                // describe one post.
                val card: FeedBaseCad? = IMHomeworkPostMediaProvider.createCard(pageName, context, data, null)
                // Clearing the frame first keeps rebinding from stacking one media card on top of
                // another.
                findViewById<FrameLayout>(R.id.containerHomeworkPostMedias).removeAllViews()
                findViewById<FrameLayout>(R.id.containerHomeworkPostMedias).addView(card)
            }
        } catch (e: Exception) {
            // The error is only logged, so the views keep whatever was set before the failure.
            Timber.d("error: $e")
        }
    }
}
