/*
 * Keeps an ActivityMaterialItem's content in step with its edit field. After each edit it stores
 * the new text on the item, notifies the adapter's listener, and refreshes the holder's tvRight1
 * counter. The other two callbacks are empty.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatTextView
import cn.garbevel.syyapp.home.R
import com.app.base.data.models.ActivityMaterialItem
import com.android.base.recycler.ContainerViewHolder

class MaterialTextWatcher constructor(
    private val _adapter: ActivityMaterialItemAdapter,
    private val _item: ActivityMaterialItem,
    private val _holder: ContainerViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        _item.content = s.toString()
        // 内容变化时通知监听器
        val listener = ActivityMaterialItemAdapter.getListener(_adapter)
        listener?.onItemContentChanged()
        val count = _holder.getView<AppCompatTextView>(R.id.tvRight1)
        // For example, 7 characters show as "7/20". The 20 is fixed here rather than read from the
        // field.
        val tip = "${_item.content.length}/20"
        count.text = tip
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
