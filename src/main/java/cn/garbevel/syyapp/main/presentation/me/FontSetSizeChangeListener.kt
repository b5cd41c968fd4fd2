/*
 * Converts a position picked on a FontSetSizeView into a font scale, stores it on the
 * FontSetFragment, then redraws the preview with the stored scale.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.syyapp.main.widget.FontSetSizeView

class FontSetSizeChangeListener internal constructor(private val fontSetFragment: FontSetFragment, index: Int) : FontSetSizeView.OnSelectListener {
    override fun onPositionSelected(position: Int) {
        // Position 1 gives 1.2 and 2 gives 1.5; 0 or any other position falls back to 1.0.
        FontSetFragment.setFontScale(fontSetFragment, when (position) {
            1 -> 1.2f
            2 -> 1.5f
            else -> 1.0f
        })
        FontSetFragment.refreshPreview(fontSetFragment, FontSetFragment.getFontScale(fontSetFragment))
    }
}
