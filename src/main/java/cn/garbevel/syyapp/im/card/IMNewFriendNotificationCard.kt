/*
 * Shows pending friend applications in one of three layouts chosen by the list size: an empty
 * state, a single applicant with avatar, nickname and request message, or a row of avatars. The
 * row holds at most four avatars, plus a "more" icon when there are more than four. An unread
 * badge and title appear whenever the list is not empty, and the badge is capped at "99+". Binding
 * errors are caught and logged, and the card-wide click listener is attached in every case.
 */
package cn.garbevel.syyapp.im.card

import timber.log.Timber
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.setOnDebouncedClick
import com.android.base.utils.android.views.setVisible
import com.android.base.utils.android.views.updatePaddings
import com.app.base.card.BaseCard
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import de.hdodenhof.circleimageview.CircleImageView
import io.im.android.sdk.models.FriendApplicationInfo

class IMNewFriendNotificationCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseCard(context, attrs, 0) {

    /**
     * A single 48dp-square params object is created in init and shared by every avatar added to
     * the row; setData sets its end margin before use.
     */
    private val itemLayoutParams: LinearLayout.LayoutParams

    init {
        inflate(context, R.layout.main_card_im_new_friend_notification, this)
        // 动态添加的view 大小
        itemLayoutParams = LinearLayout.LayoutParams(
            DimenUtils.dp(48), // 动态添加的view 宽度
            DimenUtils.dp(48) // 动态添加的view 高度
        )
    }

    fun setData(data: MutableList<FriendApplicationInfo>, listener: Callback) {
        try {
            // 设置padding
            updatePaddings(DimenUtils.dp(16), 0, DimenUtils.dp(16), 0)
            // The three containers are mutually exclusive: size 0 shows only the empty state, size
            // 1 the single applicant, and sizes above 1 the avatar row.
            findViewById<ConstraintLayout>(R.id.containerNoNewFriend).setVisible(data.size == 0)
            findViewById<ConstraintLayout>(R.id.containerSingleNewFriendAccept).setVisible(data.size == 1)
            findViewById<LinearLayout>(R.id.containerMultiNewFriendAccept).setVisible(data.size > 1)
            findViewById<TextView>(R.id.tvIMNewFriendAcceptUnReadNum).setVisible(data.size > 0)
            findViewById<TextView>(R.id.tvTitle).setVisible(data.size > 0)
            // For example, 150 applications show "99+" and 42 show "42"; the badge stays hidden at
            // 0.
            val numText = if (data.size > 99) "99+" else data.size.toString()
            findViewById<TextView>(R.id.tvIMNewFriendAcceptUnReadNum).text = numText

            if (data.size == 1) {
                // This branch only runs with exactly one element, so index 0 exists.
                val applicationInfo = data!![0]
                ImageLoader2.getInstance().loadWithOptions(
                    findViewById<CircleImageView>(R.id.ivIMNewFriendAvatar),
                    applicationInfo.fromFaceURL,
                    DimenUtils.loadOptions(context)
                )
                findViewById<AppCompatTextView>(R.id.tvIMNewFriendName).text = applicationInfo.fromNickname
                findViewById<AppCompatTextView>(R.id.tvIMNewFriendAcceptMsg).text = applicationInfo.reqMsg
            } else if (data.size > 1) {
                // A 10dp gap after each avatar; because the params are shared, it applies to the
                // "more" icon too.
                itemLayoutParams.marginEnd = DimenUtils.dp(10)
                // Previous avatars are cleared so repeated calls do not stack new ones onto the
                // old row.
                findViewById<LinearLayout>(R.id.containerMultiNewFriendAccept).removeAllViews()
                // For example, 7 applications add 4 avatars and then the more icon, 5 children in
                // all; 3 applications add 3 avatars and no icon.
                val count = if (data.size > 4) 4 else data.size
                // 循环取头像
                for (i in 0 until count) {
                    // view对象
                    val view = CircleImageView(context)
                    // 控件边框
                    view.borderWidth = ConvertUtils.dp2px(0.5F)
                    // 边框颜色
                    view.borderColor = ColorUtils.getColor(R.color.line_l0)
                    // 居中显示
                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    // 设置控件大小
                    view.layoutParams = itemLayoutParams

                    // 头像赋值给view对象
                    ImageLoader2.getInstance().loadWithOptions(
                        view,
                        data[i].fromFaceURL,
                        DimenUtils.loadOptions(context)
                    )
                    // 将view添加进去
                    findViewById<LinearLayout>(R.id.containerMultiNewFriendAccept).addView(view)
                }

                // 大于4个，其余未显示头像，显示更多view
                if (data.size > 4) {
                    //view对象
                    val imageView = CircleImageView(context)
                    // 设置大小
                    imageView.layoutParams = itemLayoutParams
                    // The more icon has the same size and margin as the avatars but no border.
                    imageView.setImageResource(R.drawable.main_icon_im_more)
                    findViewById<LinearLayout>(R.id.containerMultiNewFriendAccept).addView(imageView)
                }
            }
        } catch (e: Exception) {
            // A failure part way through leaves the views that were already updated as they are;
            // it is only logged at debug level.
            Timber.d("error: $e")
        }
        // This sits outside the try, so the card stays clickable even when binding throws.
        setOnDebouncedClick { listener.run() }
    }

}
