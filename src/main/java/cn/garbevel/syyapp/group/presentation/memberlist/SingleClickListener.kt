package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import com.android.base.utils.android.views.DebouncedClickListener

/** A click listener that takes one tap at a time: repeated quick taps reach onSingleClick once. */
abstract class SingleClickListener : View.OnClickListener {

    private val debounced = DebouncedClickListener({ onSingleClick(it) })

    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) = debounced.onClick(v)
}
