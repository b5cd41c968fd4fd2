package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.ContainerViewHolder

/**
 * Tag 0 reports the etSubtitle text as kind 2, tag 1 the etContent text as kind 3, both with the
 * position and false; other tags throw. adapter must be an ActivityMaterialItemAdapter and
 * holder a ContainerViewHolder.
 */
class MaterialClickListener constructor(
    private val tag: Int,
    private val position: Int,
    private val adapter: Any,
    private val holder: Any
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (tag) {
            0 -> {
                ActivityMaterialItemAdapter.getListener(adapter as ActivityMaterialItemAdapter)?.onMaterialChosen(
                    ((holder as ContainerViewHolder).getView<AppCompatTextView>(R.id.etSubtitle).text as String).toString(),
                    2,
                    position,
                    false
                )
            }
            1 -> {
                ActivityMaterialItemAdapter.getListener(adapter as ActivityMaterialItemAdapter)?.onMaterialChosen(
                    ((holder as ContainerViewHolder).getView<AppCompatTextView>(R.id.etContent)).text.toString(),
                    3,
                    position,
                    false
                )
            }
            else -> throw NullPointerException()
        }
    }
}
