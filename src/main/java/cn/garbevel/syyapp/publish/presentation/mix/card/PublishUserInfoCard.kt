/*
 * Shows the user's avatar, nickname and location label from the header. Tapping the location
 * tracks a "select_location" event and calls listener?.onHide().
 */
package cn.garbevel.syyapp.publish.presentation.mix.card

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.PublishHeader
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.onClick
import de.hdodenhof.circleimageview.CircleImageView

class PublishUserInfoCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PublishBaseCard(context, attrs, 0) {
    init {
        inflate(context, R.layout.publish_card_user_info, this)
    }

    override fun bindActions(data: PublishHeader) {
        findViewById<TextView>(R.id.tvPlublishLocation).onClick {
            trackEvent("select_location")
            listener?.onHide()
        }
    }

    override fun renderHeader(data: PublishHeader) {
        ImageLoader2.getInstance().load(
            findViewById<CircleImageView>(R.id.ivPublishUserAvatar), data.user.hurl, displayConfig
        )
        findViewById<TextView>(R.id.tvPublishUserNick).text = data.user.nick
        // showLocation alone decides what appears: when it is false, a fixed label replaces
        // data.location even if a location is set.
        findViewById<TextView>(R.id.tvPlublishLocation).text =
            if (data.showLocation) data.location else "位置"
    }
}
