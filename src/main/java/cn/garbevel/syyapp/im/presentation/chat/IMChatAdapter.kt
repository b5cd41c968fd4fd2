/*
 * Renders a chat conversation in a RecyclerView, where each item is a Message. getItemViewType
 * sorts each item into one of five view types, onCreateViewHolder maps each type to a layout, and
 * onBindViewHolder fills that layout. Items with msgFrom 200 and a content type other than 1201 or
 * 1203 become system text, which may be built from JSON tags with a clickable second tag. All
 * other items are split by sender, and by whether content type is 116, into text rows or
 * homework-card rows. The host supplies a click listener, a lifecycle owner and a PostMapper
 * through setters, and sent text rows show sending status and resend a failed message when its
 * error icon is tapped.
 */
package cn.garbevel.syyapp.im.presentation.chat

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMMessageTypes
import cn.garbevel.syyapp.im.card.homework.IMHomeworkMsgCard
import cn.garbevel.syyapp.im.data.IMHomeworkMsgResp
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostVO

import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.show
import com.app.base.AppContext
import com.app.base.data.api.FeedInfo
import com.app.base.data.models.TextTag
import com.app.base.data.utils.JsonUtils
import com.app.base.utils.DateUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils

import de.hdodenhof.circleimageview.CircleImageView

import app.log.Logger

import io.im.android.sdk.models.Message

import java.util.Date

import javax.inject.Inject

/**
 * Adapter for chat rows. The context comes from host.requireContext(), which throws if the
 * fragment is not attached when the adapter is constructed.
 */
class IMChatAdapter @Inject constructor(host: Fragment) :  BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(host.requireContext()) {

    /**
     * Passed to each TextMessageViewHolder when it is created. It must therefore be set before the
     * list first creates holders, and later changes do not reach holders that already exist.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Read only when a click happens, so setting it after rows are bound still takes effect for
     * taps on those rows.
     */
    private var listener: OnChatItemClickListener? = null
    /**
     * Read at bind time for homework rows. While it is null, homework cards are not bound.
     */
    private var postMapper: PostMapper? = null

    /** 是否为当前用户发送的消息 */
    private fun isSentByCurrentUser(message: Message) = message.sendID == AppContext.getInstance().user().id

    /** 是否为系统消息（msgFrom 为 200，且内容类型不是 1201、1203） */
    private fun isPlainChatMessage(message: Message) = message.msgFrom == 200
            && message.contentType != 1201
            && message.contentType != 1203

    /** 加载头像并绑定头像点击事件 */
    private fun loadAvatar(circleImageView: CircleImageView, url: String, message: Message) {
        // Image loading and click wiring are wrapped so that a failure is logged instead of
        // aborting the rest of the bind.
        try {
            ImageLoaderFactory.getImageLoader().display(circleImageView, url, DimenUtils.avatarLoadOptions(context))
            circleImageView.onClick {
                listener?.onRetrySend(message)
            }
        } catch (e: Exception) {
            Logger.error("error: $e")
        }
    }

    /** 显示或隐藏消息时间 */
    private fun bindTimeView(timeView: TextView, message: Message) {
        try {
            // When showTime is false the view is hidden, not just emptied, so a recycled row does
            // not keep an old timestamp visible.
            if (message.showTime) {
                timeView.show()
                timeView.text = DateUtils.formatAutoShort(Date(message.sendTime), true, false)
            } else {
                timeView.hide()
            }
        } catch (e: Exception) {
            Logger.error("error: $e")
        }
    }

    /** 构建文案标签 Span（第二个标签可点击） */
    private fun buildTagSpan(tags: List<TextTag>, message: Message): SpannableStringBuilder {
        // SpanUtils applies each style setter to the text appended just before it, so the color,
        // size and click span below affect only tag1.
        val spanUtils = SpanUtils()
        // Only the first two tags are used, and any further tags are ignored. For example, tags
        // ["Task done, ", "view"] give plain "Task done, " followed by a styled, clickable "view".
        // An empty list gives an empty builder.
        if (tags.isNotEmpty()) {
            val tag0 = tags[0].text
            if (tags.size == 1) {
                return spanUtils.append(tag0).create()
            }
            val tag1 = tags[1].text
            return spanUtils.append(tag0)
                .append(tag1)
                .setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
                .setFontSize(14, true)
                .setClickSpan(object : ClickableSpan() {
                    // Tapping the second tag reports the whole message to the listener, not the
                    // tag itself.
                    override fun onClick(widget: View) {
                        listener?.onTextTagClick(message)
                    }

                    // ClickableSpan draws underlined text in the link color by default. This
                    // override removes the underline and sets the color back to app_main_b1 so the
                    // tag keeps its own look.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = DimenUtils.getColor(context, R.color.app_main_b1)
                    }
                })
                .create()
        }
        // Reached only when tags is empty.
        return spanUtils.create()
    }

    /**
     * Picks the layout key that onCreateViewHolder switches on. The system-text check runs first,
     * so a message with msgFrom 200 and content type 5 gets 0 even when the current user sent it.
     * A message with msgFrom 200 and content type 1201 falls through to the sender check and gets
     * 200 or 100, or 201 or 101 if its type were 116. The cast assumes every item is a Message.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position) as Message
        return when {
            isPlainChatMessage(message) -> 0
            isSentByCurrentUser(message) -> {
                if (message.contentType != 116) 200 else 201
            }
            else -> {
                if (message.contentType != 116) 100 else 101
            }
        }
    }

    /**
     * Stores the callback target used by every click handler in this adapter.
     */
    fun setListener(onChatItemClickListener: OnChatItemClickListener) {
        listener = onChatItemClickListener
    }

    /**
     * Call this before the adapter creates view holders. See the lifecycleOwner field.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Needed to turn homework JSON into a PostVO for the card. Without it, homework rows show only
     * the avatar and time.
     */
    fun setPostMapper(postMapper: PostMapper) {
        this.postMapper = postMapper
    }

    /**
     * Branches the same way getItemViewType does, so each branch reads only the view ids that
     * exist in the layout created for that type. If the branching order changed in only one of the
     * two methods, the getView casts would fail.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val containerViewHolder = holder as ContainerViewHolder
        // A null item leaves the holder untouched and gives it no row click handler.
        if (getItem(position) != null){
            val item = getItem(position) as Message
            val isPlainChat = isPlainChatMessage(item)
            if (isPlainChat) {
                try {
                    // Stays empty if the content is a JSON array that parses to null or to no
                    // tags.
                    var content: CharSequence = ""
                    // Content that is a JSON array is treated as a list of TextTag. With two or
                    // more tags it becomes a styled span. With exactly one tag it becomes that
                    // tag's plain text. Content that is not an array is shown as it is.
                    if (JsonUtils.isArray(item.content)) {
                        val tagList = JsonUtils.parseArray(item.content, TextTag::class.java)
                        if (tagList != null && tagList.isNotEmpty()) {
                            if (tagList.size > 1) {
                                content = buildTagSpan(tagList, item)
                            } else {
                                content = tagList[0].text
                            }
                        }
                    } else {
                        content = item.content
                    }
                    val tvChatSystem = containerViewHolder.getView(R.id.ivChatSystem) as TextView
                    tvChatSystem.text = content
                    val dampingCircleImageView = containerViewHolder.getView(R.id.ivChatSystem) as TextView
                    // LinkMovementMethod is what sends taps on the TextView to the ClickableSpan
                    // from buildTagSpan. Without it, the tag would be styled but would not respond
                    // to taps.
                    dampingCircleImageView.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Exception) {
                    Logger.error("error: $e")
                }
            } else {
                val isSentByCurrentUser = isSentByCurrentUser(item)
                if (isSentByCurrentUser) {
                    if (item.contentType != 116) {
                        // In custom display scale, the avatar gets a 16dp end margin, and the text
                        // bubble's maxWidth is set to 230dp further below.
                        if (DisplayAdapter.isCustomScale()) {
                            val circleImageView =
                                containerViewHolder.getView(R.id.ivChatSendAvatar) as CircleImageView
                            circleImageView.setMargins(
                                0,
                                0,
                                DimenUtils.dp2px(16),
                                0
                            )
                        }
                        val ivChatSendTime = containerViewHolder.getView(R.id.ivChatSendTime) as TextView
                        bindTimeView(ivChatSendTime, item)
                        val circleImageView =
                            containerViewHolder.getView(R.id.ivChatSendAvatar) as CircleImageView
                        // Sent rows always show the current user's avatar URL, not a value taken
                        // from the message.
                        loadAvatar(
                            circleImageView,
                            AppContext.getInstance().user().hurl,
                            item
                        )
                        // Content types not in IMMessageTypes show a fixed notice asking the user
                        // to upgrade instead of the raw content.
                        val str: String = if (IMMessageTypes.getTypes()
                                .contains(item.contentType)
                        ) {
                            item.content
                        } else {
                            "不支持此消息类型，请升级版本"
                        }
                        val tvSendTextMsg = containerViewHolder.getView(R.id.tvSendTextMsg) as TextView
                        tvSendTextMsg.text = str
                        val textView1 = containerViewHolder.getView(R.id.tvSendTextMsg) as TextView
                        if (DisplayAdapter.isCustomScale()) {
                            textView1.maxWidth = DimenUtils.dp2px(230)
                        }

                        // Messages with msgFrom 200 never show a sending indicator. For other
                        // messages, status 1 shows the spinner, status 3 shows the error icon, and
                        // any other status hides the whole status container.
                        if (item.msgFrom == 200) {
                            val containerSendStatus = containerViewHolder.getView(R.id.containerSendStatus) as FrameLayout
                            containerSendStatus.hide()
                        } else {
                            when (item.status) {
                                1 -> { //发送中
                                    val containerSendStatus = containerViewHolder.getView(R.id.containerSendStatus) as FrameLayout
                                    containerSendStatus.show()
                                    val ivSendError = containerViewHolder.getView(R.id.ivSendError) as ImageView
                                    ivSendError.hide()
                                    val ivSendLoading = containerViewHolder.getView(R.id.ivSendLoading) as ProgressBar
                                    ivSendLoading.show()
                                }
                                3 -> { //发送失败
                                    val containerSendStatus = containerViewHolder.getView(R.id.containerSendStatus) as FrameLayout
                                    containerSendStatus.show()
                                    val ivSendError = containerViewHolder.getView(R.id.ivSendError) as ImageView
                                    ivSendError.show()
                                    val ivSendLoading = containerViewHolder.getView(R.id.ivSendLoading) as ProgressBar
                                    ivSendLoading.hide()
                                }
                                2 -> { //发送成功
                                    val containerSendStatus = containerViewHolder.getView(R.id.containerSendStatus) as FrameLayout
                                    containerSendStatus.hide()
                                }
                                else -> {
                                    val containerSendStatus = containerViewHolder.getView(R.id.containerSendStatus) as FrameLayout
                                    containerSendStatus.hide()
                                }
                            }

                        }
                        // The handler is attached on every bind, even when the icon is hidden. On
                        // tap it sets status to 1 before notifying, so the row redraws with the
                        // spinner and then resends to recvID.
                        val sendErrorIv = containerViewHolder.getView(R.id.ivSendError) as ImageView
                        sendErrorIv.onClick {
                            item.status = 1
                            notifyElementChanged(item)
                            IMMessageRepository.getInstance().sendMessage(item, item.recvID)
                        }

                        (containerViewHolder as? TextMessageViewHolder)?.bind(true)
                    } else {
                        if (DisplayAdapter.isCustomScale()) {
                            val circleImageView =
                                containerViewHolder.getView(R.id.ivChatSendHomeworkAvatar) as CircleImageView
                            circleImageView.setMargins(
                                0,
                                0,
                                DimenUtils.dp2px(16),
                                0
                            )
                        }
                        val textView = containerViewHolder.getView(R.id.ivChatSendHomeworkTime) as TextView
                        bindTimeView(textView, item)
                        val circleImageView =
                            containerViewHolder.getView(R.id.ivChatSendHomeworkAvatar) as CircleImageView
                        loadAvatar(
                            circleImageView,
                            AppContext.getInstance().user().hurl,
                            item
                        )
                        // The content is expected to be JSON for IMHomeworkMsgResp. If parsing
                        // yields null, or if info is missing, the card is not bound on this pass.
                        val resp: IMHomeworkMsgResp? =
                            JsonUtils.fromJson(item.content, IMHomeworkMsgResp::class.java)
                        var homeworkInfo: FeedInfo? = null
                        if (resp != null) {
                            homeworkInfo = resp.info
                        }
                        if (homeworkInfo != null) {
                            val mapper = postMapper
                            if (mapper != null) {
                                val postVO =
                                    mapper.buildFeedPostVO("", "", homeworkInfo, 0)
                                val mCardSendHomeworkMsg =
                                    containerViewHolder.getView(R.id.cardSendHomeworkMsg) as IMHomeworkMsgCard
                                mCardSendHomeworkMsg.bindData(postVO)
                                mCardSendHomeworkMsg.onClick {
                                    listener?.onHomeworkCardClick(postVO)
                                }
                            }
                        }
                    }
                } else {
                    if (item.contentType != 116) {
                        // Received rows catch and log any failure during binding, so one bad
                        // message does not crash the list.
                        try {
                            if (DisplayAdapter.isCustomScale()) {
                                val circleImageView =
                                    containerViewHolder.getView(R.id.ivChatReceiveAvatar) as CircleImageView
                                circleImageView.setMargins(
                                    DimenUtils.dp2px(16),
                                    0,
                                    0,
                                    0
                                )
                            }
                            val textView =
                                containerViewHolder.getView(R.id.ivChatReceiveTime) as TextView
                            bindTimeView(textView, item)
                            val circleImageView =
                                containerViewHolder.getView(R.id.ivChatReceiveAvatar) as CircleImageView
                            // Received rows use the sender's face URL carried on the message.
                            loadAvatar(circleImageView, item.senderFaceUrl, item)
                            val str: String = if (IMMessageTypes.getTypes()
                                    .contains(item.contentType)
                            ) {
                                item.content
                            } else {
                                "不支持此消息类型，请升级版本"
                            }
                            val tvReceiveTextMsg =
                                containerViewHolder.getView(R.id.tvReceiveTextMsg) as TextView
                            tvReceiveTextMsg.text = str
                            (containerViewHolder as? TextMessageViewHolder)?.bind(false)
                            val tvReceiveTextMsg1 =
                                containerViewHolder.getView(R.id.tvReceiveTextMsg) as TextView
                            if (DisplayAdapter.isCustomScale()) {
                                tvReceiveTextMsg1.maxWidth = DimenUtils.dp2px(230)
                            }

                        } catch (e: Exception) {
                            Logger.error("error: $e")
                        }

                    } else {
                        try {
                            if (DisplayAdapter.isCustomScale()) {
                                val circleImageView =
                                    containerViewHolder.getView(R.id.ivChatReceiveHomeworkAvatar) as CircleImageView
                                circleImageView.setMargins(
                                    DimenUtils.dp2px(16),
                                    0,
                                    0,
                                    0
                                )
                            }
                            val textView =
                                containerViewHolder.getView(R.id.ivChatReceiveHomeworkTime) as TextView
                            bindTimeView(textView, item)
                            val circleImageView =
                                containerViewHolder.getView(R.id.ivChatReceiveHomeworkAvatar) as CircleImageView
                            loadAvatar(circleImageView, item.senderFaceUrl, item)
                            // This is the same homework parsing as on the sent side, but it fills
                            // the receive card id.
                            val resp: IMHomeworkMsgResp? =
                                JsonUtils.fromJson(item.content, IMHomeworkMsgResp::class.java)
                            var homeworkInfo: FeedInfo? = null
                            if (resp != null) {
                                homeworkInfo = resp.info
                            }
                            if (homeworkInfo != null) {
                                val mapper = postMapper
                                if (mapper != null) {
                                    val postVO =
                                        mapper.buildFeedPostVO("", "", homeworkInfo, 0)
                                    val mCardReceiveHomeworkMsg =
                                        containerViewHolder.getView(R.id.cardReceiveHomeworkMsg) as IMHomeworkMsgCard
                                    mCardReceiveHomeworkMsg.bindData(postVO)
                                    mCardReceiveHomeworkMsg.onClick {
                                        listener?.onHomeworkCardClick(postVO)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error("error: $e")
                        }

                    }
                }
            }
            // The row click handler is replaced on each bind, so a recycled view always reports
            // clicks for its current use. The message itself is not passed to onItemClick.
            holder.itemView.onClick {
                listener?.onItemClick()
            }

        }
    }

    /**
     * Each viewType from getItemViewType maps to one layout. Type 0, and any value not listed,
     * falls to the system layout with a plain ContainerViewHolder. All other types get a
     * TextMessageViewHolder that receives the lifecycleOwner current at creation, which may be
     * null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val containerViewHolder = when (viewType) {
            200 -> {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.main_im_adapter_chat_send, parent, false)
                TextMessageViewHolder(view, lifecycleOwner)
            }
            201 -> {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.main_im_adapter_chat_send_homework, parent, false)
                TextMessageViewHolder(view, lifecycleOwner)
            }
            100 -> {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.main_im_adapter_chat_receive, parent, false)
                TextMessageViewHolder(view, lifecycleOwner)
            }
            101 -> {
                val view: View = LayoutInflater.from(context).inflate(
                    R.layout.main_im_adapter_chat_receive_homework,
                    parent,
                    false
                )
                TextMessageViewHolder(view, lifecycleOwner)
            }
            else -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.main_im_adapter_chat_system, parent, false)
                ContainerViewHolder(view)
            }
        }
        return containerViewHolder
    }

    /**
     * Implemented by the host to receive the interactions raised by this adapter's rows.
     */
    interface OnChatItemClickListener {
        /**
         * Called for a tap anywhere on a non-null row, with no message attached.
         */
        fun onItemClick()

        /**
         * Called when the clickable second tag of a system message is tapped.
         */
        fun onTextTagClick(message: Message)

        /**
         * Called from the avatar click set up in loadAvatar, with the row's message.
         */
        fun onRetrySend(message: Message)

        /**
         * Called when a homework card is tapped, with the PostVO that was bound to that card.
         */
        fun onHomeworkCardClick(data: PostVO)
    }

}
