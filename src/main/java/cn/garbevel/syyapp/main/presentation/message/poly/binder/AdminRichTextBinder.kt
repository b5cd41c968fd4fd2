/*
 * Binds admin-type MessageV2 rows in a RecyclerView list, inflating main_message_202_item and
 * filling its contentTv with text that DimenUtils.buildAdminContent builds from the item and a
 * GroupTagClickSpan. The span keeps a reference to this binder and reads role, isEnabled and
 * callback only when tapped, so the host can change those fields after binding and later taps see
 * the new values.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.MessageV2
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import javax.inject.Inject

class AdminRichTextBinder @Inject constructor(
    mainNavigator: MainNavigator, groupMainNavigator: GroupFragmentNavigator,
    private var appDataSource: AppDataSource
) : BaseDataAdapter<MessageV2, RecyclerView.ViewHolder>() {

    /**
     * Read by GroupTagClickSpan at tap time; NORMAL makes a tap show a no-permission tip instead
     * of invoking callback.
     */
    var role: RoleEnum = RoleEnum.NORMAL

    /**
     * Receives the GroupTag built on a permitted tap.
     */
    var callback: ((tag: GroupTag) -> Unit)? = null

    /**
     * When false, a tap only shows a not-in-group tip, before any role check.
     */
    var isEnabled: Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageV2) {
        val helper = holder as ContainerViewHolder

        helper.getView<TextView>(R.id.contentTv).let {
            item.noNullMsgContent.richContent

            // Each bind makes a new span holding this item's groupId and bzGroupType.
            it.setText(
                DimenUtils.buildAdminContent(
                    item, GroupTagClickSpan(
                        binder = this,
                        groupId = item.groupId,
                        groupType = item.bzGroupType
                    )
                )
            )
        }
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // the span's onClick would never run.
        helper.getView<TextView>(R.id.contentTv).movementMethod = LinkMovementMethod.getInstance()
        helper.getView<TextView>(R.id.contentTv).setOnLongClickListener(SuppressLongClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            inflater.inflate(R.layout.main_message_202_item, parent, false)
        )
    }

}
