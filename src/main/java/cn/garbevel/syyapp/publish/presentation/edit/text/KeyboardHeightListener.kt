/*
 * Toggles the fragment's at-mention views whenever the soft keyboard height changes. Views that
 * are not found, or a fragment without a view, are skipped.
 */
package cn.garbevel.syyapp.publish.presentation.edit.text

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.syyapp.publish.R
import com.android.base.utils.android.views.visibleOrGone
import com.blankj.utilcode.util.KeyboardUtils

internal class KeyboardHeightListener(private val textEditingFragment: TextEditingFragment) : KeyboardUtils.OnSoftInputChangedListener {

    override fun onSoftInputChanged(height: Int) {
        textEditingFragment.view?.findViewById<ConstraintLayout>(R.id.containerAt)?.let {
            // A height of 200 or less counts as a hidden keyboard. For example, 0 hides the at
            // container and 600 shows it.
            if (height > 200) {
                it.visibleOrGone(true)
            } else {
                it.visibleOrGone(false)
            }
        }
        textEditingFragment.view?.findViewById<ImageView>(R.id.ivAt)?.let {
            // The at icon shows only when callMember has a group with a non-empty id.
            it.visibleOrGone(textEditingFragment.callMember.groupInfo?.id.orEmpty().isNotEmpty())
        }
    }
}
