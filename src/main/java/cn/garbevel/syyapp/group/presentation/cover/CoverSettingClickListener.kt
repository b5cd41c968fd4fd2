package cn.garbevel.syyapp.group.presentation.cover

import android.view.View

/**
 * Click listener of the cover setting page: type 0 closes the page, type 1 confirms the cover.
 */
class CoverSettingClickListener(private val type: Int, private val target: Any): View.OnClickListener {
    /**
     * Type 0 pops the host activity's fragment back stack and type 1 confirms. Any other type
     * throws, and target must be a GroupCoverSettingFragment.
     */
    override fun onClick(v: View?) {
        val fragment = target as GroupCoverSettingFragment
        when (type) {
            0 -> fragment.requireActivity().run {
                supportFragmentManager.popBackStack()
            }
            1 -> fragment.onConfirmClick()
            else -> throw NullPointerException()
        }
    }
}
