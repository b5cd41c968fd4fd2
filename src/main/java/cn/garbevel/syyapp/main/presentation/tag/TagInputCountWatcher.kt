/*
 * Keeps the tvInputCount counter in step with the typed text, showing the length over 16; for
 * example, "abc" shows 3/16.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.widget.TextView
import app.common.CommonHelpers
import cn.garbevel.syyapp.home.R
import com.app.base.widget.OnTextChangedListener

class TagInputCountWatcher(
    private val fragment: TagCreateFragment
) : OnTextChangedListener {

    override fun onTextChanged(text: String?, saveImeState: Boolean) {
        // Null text leaves the counter as it was.
        if (text != null) {
            val counterTv = fragment.requireView().findViewById<TextView>(R.id.tvInputCount)
            val countText = CommonHelpers.createEmptyBuilder(counterTv, "tvInputCount")
                .append(text.length)
                .append("/16")
                .toString()
            counterTv.text = countText
        }
    }
}
