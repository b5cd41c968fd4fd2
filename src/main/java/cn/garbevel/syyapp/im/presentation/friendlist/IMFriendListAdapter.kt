/*
 * Binds the friend list rows and their sticky letter headers, where consecutive friends whose
 * letters start with the same character share one header. The side bar's selectLetter stores the
 * chosen letter and rebinds everything so the matching header turns green. Row taps go to the
 * listener set by setOnFriendClickListener.
 */
package cn.garbevel.syyapp.im.presentation.friendlist

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.avatarLoadOptions
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.widget.sticky.StickyHeaderProvider
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.click
import com.android.base.utils.android.views.setPadding
import com.android.base.utils.android.views.setPaddings
import de.hdodenhof.circleimageview.CircleImageView
import io.im.android.sdk.models.FriendInfo
import javax.inject.Inject
import app.log.Logger

class IMFriendListAdapter @Inject constructor(host: Fragment) :
    BaseRecyclerAdapter<FriendInfo, ContainerViewHolder>(host.requireContext()),
    StickyHeaderProvider<ContainerViewHolder> {

    interface OnFriendClickListener {
        fun onFriendClick(position: Int, friend: FriendInfo)
    }

    private var onClickListener: OnFriendClickListener? = null

    /**
     * Empty until a letter is picked, so no header is highlighted at first.
     */
    private var selectedLetter = ""

    fun setOnFriendClickListener(onClick: OnFriendClickListener) {
        onClickListener = onClick
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectLetter(s: String) {
        selectedLetter = s
        // A full refresh is used because any header may change colour, not just one row.
        notifyDataSetChanged()
    }

    override fun onCreateHeaderViewHolder(group: ViewGroup?) =
        ContainerViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.main_im_adapter_friend_list_stick_header, group, false
            )
        )

    override fun onBindHeaderViewHolder(holder: ContainerViewHolder, position: Int) {
        (holder.getView(R.id.tvStickHeader) as TextView?)?.let { view ->
            view.setPadding(dp(16))
            view.text = getItem(position)?.letters
            // Compares the whole letters string, while grouping uses only its first character.
            val isSelected = selectedLetter == getItem(position)?.letters
            view.setTextColor(
                Color.parseColor(
                    if (isSelected) {
                        "#07C160"
                    } else {
                        "#828A99"
                    }
                )
            )
        }
    }

    override fun getHeaderId(position: Int): Long {
        val friend = getItem(position)!!

        // The header id is the first character's code, e.g. letters "A" gives 65, so rows with
        // equal ids fall under one header; a position with no friend throws here.
        return friend.letters[0].code.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContainerViewHolder(
            LayoutInflater.from(context).inflate(R.layout.main_im_adapter_friend_list, parent, false)
        )

    override fun onBindViewHolder(viewHolder: ContainerViewHolder, position: Int) {
        viewHolder.apply {
            val friend = getItem(position)
            try {
                itemView.setPaddings(dp(16), 0, dp(16), 0)

                ImageLoaderFactory.get().load(
                    getView(R.id.ivIMFriendListAvatar) as CircleImageView?,
                    friend?.faceURL, avatarLoadOptions(context)
                )

                (getView(R.id.tvIMFriendListName) as AppCompatTextView).text = friend?.remark?.let {
                    // A non-empty remark is shown; an empty one falls back to the nickname.
                    if (it.isEmpty()) {
                        friend.nickname
                    } else {
                        it
                    }
                }

                // With no listener set, or no friend at this position, a tap does nothing.
                containerView.click {
                    friend?.let { onClickListener?.onFriendClick(position, it) }
                }
            } catch (e: Exception) {
                // A failure during binding is only logged, so the row may be left partly bound.
                Logger.e("error: $e")
            }
        }
    }
}
