/*
 * Binds rich-text MessageV2 rows, inflating main_message_203_item and filling contentTv with text
 * from DimenUtils.buildRichContent. That call is given a GroupLinkClickSpan carrying the message's
 * rich-content tags and group id. The span reads isEnabled and mainNavigator from this binder at
 * tap time, which is why mainNavigator is public.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.MessageV2
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.app.AppDataSource
import javax.inject.Inject

class RichTextMessageBinder @Inject constructor(
    val mainNavigator: MainNavigator,
    private var appDataSource: AppDataSource
) : BaseDataAdapter<MessageV2, RecyclerView.ViewHolder>() {

    /**
     * Set it to false and link taps only show a not-in-group tip.
     */
    var isEnabled: Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageV2) {
        val helper = holder as ContainerViewHolder

        helper.getView<TextView>(R.id.contentTv).let {
            // May be null, in which case the span treats a tap as a group-home link.
            val richContent = item.noNullMsgContent.richContent
            it.setText(
                DimenUtils.buildRichContent(
                    item, GroupLinkClickSpan(
                        binder = this, tags = richContent, groupId = item.noNullMsgContent.groupId
                    )
                )
            )
        }
        // Needed so touches reach GroupLinkClickSpan.
        helper.getView<TextView>(R.id.contentTv).movementMethod = LinkMovementMethod.getInstance()
        // Consumes long presses on the message text.
        helper.getView<TextView>(R.id.contentTv).setOnLongClickListener(BlockLongClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            inflater.inflate(R.layout.main_message_203_item, parent, false)
        )
    }

}
