/*
 * Binds plain-text MessageV2 rows, inflating main_message_207_item and setting contentTv to the
 * message content's getMsgText(), with no spans, link handling or long-click override.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.MessageV2
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import javax.inject.Inject

/**
 * Injected with no dependencies and holds no state.
 */
class TextMessageBinder @Inject constructor() : BaseDataAdapter<MessageV2, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageV2) {
        val helper = holder as ContainerViewHolder

        helper.getView<TextView>(R.id.contentTv).let {
            it.text = item.noNullMsgContent.getMsgText()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            inflater.inflate(R.layout.main_message_207_item, parent, false)
        )
    }

}
