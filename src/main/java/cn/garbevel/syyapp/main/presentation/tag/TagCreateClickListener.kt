/*
 * Click handler for the tag creation screen, which picks its action by kind. Kind 0 leaves the
 * page, kind 1 validates and submits the tag name, and any other kind throws.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.widget.CustomEditText

class TagCreateClickListener(
    @JvmField val kind: Int,
    @JvmField val owner: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                DimenUtils.exitPage(owner as TagCreateFragment, false, 1)
            }
            1 -> {
                val fragment = owner as TagCreateFragment
                val nameInput = fragment.requireView().findViewById<CustomEditText>(R.id.etCreateTagName)
                // Input made only of whitespace counts as empty, so a name of three spaces shows
                // the message instead of submitting.
                val content = nameInput.text?.trim().toString()
                if (content.orEmpty().isEmpty()) {
                    BaseTipsManager.showMessage("请输入名称")
                } else {
                    fragment.submitTag()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
