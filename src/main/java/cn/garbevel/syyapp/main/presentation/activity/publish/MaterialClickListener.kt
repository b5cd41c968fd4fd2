package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.ContainerViewHolder

/**
 * Tag 0 reports the etSubtitle text as kind 2, tag 1 the etContent text as kind 3, both with the
 * position and false; other tags throw. _adapter must be an ActivityMaterialItemAdapter and
 * _holder a ContainerViewHolder.
 */
class MaterialClickListener constructor(
    private val _tag: Int,
    private val _position: Int,
    private val _adapter: Any,
    private val _holder: Any
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (_tag) {
            0 -> {
                ActivityMaterialItemAdapter.getListener(_adapter as ActivityMaterialItemAdapter)?.onMaterialChosen(
                    ((_holder as ContainerViewHolder).getView<AppCompatTextView>(R.id.etSubtitle).text as String).toString(),
                    2,
                    _position,
                    false
                )
            }
            1 -> {
                ActivityMaterialItemAdapter.getListener(_adapter as ActivityMaterialItemAdapter)?.onMaterialChosen(
                    ((_holder as ContainerViewHolder).getView<AppCompatTextView>(R.id.etContent)).text.toString(),
                    3,
                    _position,
                    false
                )
            }
            else -> throw NullPointerException()
        }
    }
}
