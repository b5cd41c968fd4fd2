package cn.garbevel.syyapp.im.presentation.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMMessageTypes
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.setClickListener
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.data.models.TextTag
import com.app.base.data.utils.JsonUtils
import com.app.base.utils.DateUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import app.log.Logger
import de.hdodenhof.circleimageview.CircleImageView
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.Message
import java.util.Date
import javax.inject.Inject

/**
 * Adapter for the conversation list. It calls requireContext() on the host, so the fragment must
 * already be attached when this is injected.
 */
class IMChatListAdapter @Inject constructor(host: Fragment) :
        BaseRecyclerAdapter<Any, ContainerViewHolder>(host.requireContext()) {

    private var onClickListener: OnChatClickListener? = null

    fun setOnChatClickListener(onClick: OnChatClickListener) {
        onClickListener = onClick
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ContainerViewHolder {
        return ContainerViewHolder(LayoutInflater.from(context).inflate(R.layout.main_im_adapter_chat_list,
                parent,
                false))
    }

    override fun onBindViewHolder(
            viewHolder: ContainerViewHolder,
            position: Int
    ) {
        // A null item returns early, so the row keeps whatever the recycled holder last showed. An
        // item of another type throws here, outside the try.
        val conversationInfo = getItem(position) as ConversationInfo? ?: return
        // Any exception below, such as from parsing latestMsg, is only logged. Binding stops
        // partway, so later views keep their recycled values.
        try {
            val msgText = viewHolder.getView<AppCompatTextView>(R.id.tvIMFriendMsg)

            viewHolder.itemView.setPadding(DimenUtils.dp(16), 0, DimenUtils.dp(16), DimenUtils.dp(10))
            // Both branches set a colour because holders are reused. Pinned rows would otherwise
            // leak their background into unpinned ones.
            val resId = if (conversationInfo.isPinned) {
                R.color.line_l1
            } else {
                R.color.white
            }

            viewHolder.getView<ConstraintLayout>(R.id.rootView)
                    .setBackgroundColor(ColorUtils.getColor(resId))
            // The first row has no top divider.
            viewHolder.getView<View>(R.id.viewTopLine).visibleOrGone(position > 0)
            ImageLoaderFactory.getImageLoader()
                    .display(viewHolder.getView<CircleImageView>(R.id.ivIMFriendAvatar),
                            conversationInfo.faceURL,
                            DimenUtils.avatarDisplayConfig(context))
            // A non-empty remark takes priority over showName.
            viewHolder.getView<AppCompatTextView>(R.id.tvIMFriendName).text =
                    when (conversationInfo.remark.isEmpty()) {
                        true -> conversationInfo.showName
                        else -> conversationInfo.remark
                    }

            val message = GsonUtils.fromJson(conversationInfo.latestMsg, Message::class.java)

            // For msgFrom 100, contentType must be in IMMessageTypes.types or an upgrade prompt is
            // shown, and 116 gets a fixed label. For 200, content is shown without a type check.
            // Any other msgFrom gets the prompt.
            val msgContent = when (message.msgFrom) {
                100 -> {
                    if (message.contentType in IMMessageTypes.getTypes()) {
                        if (message.contentType == 116) {
                            "[作业点评]"
                        } else {
                            // Content may be a JSON array of TextTag. Only the first tag's text is
                            // shown, and an empty array yields null.
                            when (JsonUtils.isArray(message.content)) {
                                true -> JsonUtils.parseArray(message.content, TextTag::class.java)
                                        ?.takeIf {
                                            it.isNotEmpty()
                                        }
                                        ?.get(0)
                                        ?.text
                                else -> message.content
                            }
                        }
                    } else {
                        "[不支持此消息类型，请升级版本]"
                    }

                }
                200 -> when (JsonUtils.isArray(message.content)) {
                    true -> JsonUtils.parseArray(message.content, TextTag::class.java)
                            ?.takeIf {
                                it.isNotEmpty()
                            }
                            ?.get(0)
                            ?.text
                    else -> message.content
                }
                else -> {
                    "[不支持此消息类型，请升级版本]"
                }
            } ?: ""
            // A null from any branch was turned into "" above, so the view never shows stale text.
            msgText.text = msgContent

            // The time is hidden when latestMsgSendTime is 0 or negative. The text is still set on
            // the next line.
            viewHolder.getView<AppCompatTextView>(R.id.tvIMMsgTime)
                    .visibleOrGone(conversationInfo.latestMsgSendTime > 0L)
            viewHolder.getView<AppCompatTextView>(R.id.tvIMMsgTime).text =
                    DateUtils.formatAutoShort(Date(conversationInfo.latestMsgSendTime),
                            true,
                            true)
            val unreadNum = viewHolder.getView<TextView>(R.id.tvIMFriendUnReadNum)
            // The count badge shows only when recvMsgOpt is not 2, the value stored when muted.
            // Muted rows show the plain dot below instead.
            unreadNum.visibleOrGone(conversationInfo.unreadCount > 0
                    && conversationInfo.recvMsgOpt != 2)
            // For example, 150 shows "99+" and 99 shows "99".
            val unreadNumText = if (conversationInfo.unreadCount > 99) {
                "99+"
            } else {
                conversationInfo.unreadCount.toString()
            }
            unreadNum.text = unreadNumText
            viewHolder.getView<View>(R.id.ivRedFriendList)
                    .visibleOrGone(conversationInfo.unreadCount > 0 && conversationInfo.recvMsgOpt == 2)
            viewHolder.getView<ImageView>(R.id.ivMsgNoDisturb)
                    .visibleOrGone(conversationInfo.recvMsgOpt == 2)
            // The listener is replaced on every bind and captures this bind's position and item.
            viewHolder.containerView.setClickListener {
                onClickListener?.onItemClick(position, conversationInfo)
            }
        } catch (e: Exception) {
            Logger.error("error: $e")
        }
    }

    interface OnChatClickListener {
        fun onItemClick(
                pos: Int,
                friend: ConversationInfo
        )
    }
}
