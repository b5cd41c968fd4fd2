/*
 * Binds the header row of the "me" list from a User: avatar, nickname, id and a fixed background
 * image. It also shows a badge when a flag in user storage is set. Click handlers are attached
 * once, when the holder is created. Tapping settings clears the flag and hides the badge before
 * notifying the callback. A long press on the background asks the callback to share logs.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.garbevel.syyapp.home.R

import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.models.User

import de.hdodenhof.circleimageview.CircleImageView

class HeaderItemBinder(
    private val callback: HeaderOperationCallback
) : ItemViewBinder<User, KtViewHolder>() {

    /**
     * Runs on every bind, so each view here is fully reset from the current User. The background
     * image comes from a local drawable but is reloaded each time as well.
     */
    override fun onBindViewHolder(holder: KtViewHolder, item: User) {
        ImageLoaderFactory.getImageLoader().display(
            holder.itemView.findViewById<CircleImageView>(R.id.meIvAvatar),
            item.hurl
        )
        holder.itemView.findViewById<TextView>(R.id.meTvUsername).text = item.nick
        holder.itemView.findViewById<TextView>(R.id.meTvUserId).text = "id: ${item.mid}"
        // The badge reflects the "me_set_is_update" flag in user storage and defaults to hidden
        // when the flag has never been written. Both branches set visibility because holders are
        // reused.
        if (AppContext.storageManager().userStorage().getBoolean("me_set_is_update", false)) {
            holder.itemView.findViewById<View>(R.id.meBottomItemBadge).visible()
        } else {
            holder.itemView.findViewById<View>(R.id.meBottomItemBadge).gone()
        }
        ImageLoaderFactory.getImageLoader().display(
            holder.itemView.findViewById<ImageView>(R.id.meIvHeaderBg),
            Source.create(R.drawable.main_img_me_header)
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        return KtViewHolder(inflater.inflate(R.layout.main_me_item_header, parent, false))
            .also { holder ->
                holder.itemView.findViewById<ImageView>(R.id.meIvSettings).setOnClickListener {
                    // The flag is cleared and the badge hidden before the callback runs, so the
                    // badge is already gone even if settings opens another screen.
                    AppContext.storageManager().userStorage().putBoolean("me_set_is_update", false)
                    holder.itemView.findViewById<View>(R.id.meBottomItemBadge).gone()
                    callback.onClickSettings()
                }

                holder.itemView.findViewById<ImageView>(R.id.meIvHeaderBg).setOnLongClickListener {
                    callback.onShareLog()
                    // Returning true consumes the long press, so no ordinary click is also
                    // delivered to the background view.
                    true
                }
            }
    }
}
