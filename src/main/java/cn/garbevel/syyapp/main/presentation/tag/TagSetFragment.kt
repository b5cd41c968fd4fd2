/*
 * Turns the create screen into a settings screen for an existing tag passed in under TAG_KEY_TAG.
 * The parent builds the page first; this class then fills in the name, count and permission from
 * the tag and shows a delete button. Saving writes the edits into that same tag object and hands
 * it to editTag. Deleting calls deleteTag, and a TagBus delete result with a non-empty ID leaves
 * the page.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.events.TagBus
import com.android.base.app.aac.observeNew
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setVisible
import com.app.base.AppContext
import com.app.base.data.api.StickLabel
import kotlinx.android.synthetic.main.main_fragment_tag_creat.*

/**
 * 标签设置页面
 */
class TagSetFragment : TagCreateFragment() {
    private val tagData by FragmentArgumentDelegate<StickLabel>("TAG_KEY_TAG")

    override fun submitTag() {
        if (!AppContext.networkChecker().isNetworkAvailable(true)) return
        // No loading dialog is shown before the edit, yet the inherited edit observer still
        // dismisses one and pops on a non-empty ID.
        tagData?.let {
            it.name = etCreateTagName.text.toString()
            it.role = permission
            viewModel.editTag(it)
        }

    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        tagData?.let {
            etCreateTagName.setText(it.name)
            etCreateTagName.setSelection(it.name.length)
            // The count is set directly, so a prefilled name of 5 characters shows 5/16.
            tvInputCount.text = "${it.name.length}/16"
        }
        anpTagCreate?.apply {
            navTitle("标签设置")
        }
        tagData?.let {
            permission = it.role
            val str = if (permission == 1) {
                "仅群主、群管理员"
            } else {
                "全体成员"
            }
            tvTagPermissionsSet.text = str
        }
        tvTagDelete?.let {
            it.setVisible(true)
            it.onClick {
                if (!AppContext.networkChecker().isNetworkAvailable(true)) return@onClick
                showLoadingDialog()
                tagData?.let { tag ->
                    viewModel.deleteTag(tag)
                }
            }
        }
        TagBus.observeTagDelete().observeNew(viewLifecycleOwner, Observer {
            dismissLoadingDialog()
            if (it.ID.isNotEmpty()) popBackStack()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
