/*
 * Creates a tag in a group from a name field capped at 16 characters and a permission picker. The
 * picker's dialog writes its choice into permission, which submitTag sends with the name and
 * groupId to the view model. The outcome comes back through TagBus, not as a return value, so
 * observers registered in onViewPrepared close the loading dialog and leave the page.
 * TagSetFragment reuses this layout and these observers but overrides submitTag.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.TagBus
import cn.garbevel.syyapp.main.presentation.tag.dialog.TagPermissionSetDialog
import com.android.base.app.aac.observeNew
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.addRequiredFieldNoticeIfNeed
import com.android.base.utils.android.views.onClick
import com.app.base.AppContext
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_fragment_tag_creat.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class TagCreateFragment : Hilt_TagCreateFragment() {
    /**
     * Read from the fragment arguments under TAG_KEY_GROUP_ID; it may be null, which submitTag
     * turns into an empty string.
     */
    private val groupId by FragmentArgumentDelegate<String>("TAG_KEY_GROUP_ID")
    /**
     * Shared with the permission dialog and with TagSetFragment, which overwrites it from the
     * edited tag; 1 picks the first label shown, any other value the second.
     */
    var permission = 128
    val viewModel by viewModels<TagViewModel>()
    private var creatable = true
    override fun provideLayout(): Any = R.layout.main_fragment_tag_creat
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        anpTagCreate?.apply {
            navLeftIcon(true)
            setNavTitle()
            navRightText("保存")
            navRightVisible(true)
            navLeftClick {
                popBackStack()
            }
            // the right button checks the name first ("请输入名称"), then submits
            setRightClickListener(TagCreateClickListener(1, this@TagCreateFragment))
        }
        tvTagNameTitle.addRequiredFieldNoticeIfNeed()
        tvTagPermissionsTitle.addRequiredFieldNoticeIfNeed()
        etCreateTagName?.let {
            // The focus and keyboard step waits 300 ms inside lifecycleScope, so it is cancelled
            // if the fragment's lifecycle ends before then.
            lifecycleScope.launch {
                delay(300)
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                SoftKeyboardUtils.showSoftInput(etCreateTagName)
            }

            it.setTextChangeConfig(TagInputCountWatcher(this), 16)
        }
        tvTagPermissionsSet?.onClick {
            SoftKeyboardUtils.hideSoftInput(etCreateTagName)
            // The dialog opens on the current permission and its callback stores the new pick, so
            // reopening it shows the last choice.
            val dialog = TagPermissionSetDialog(permission) {
                permission = it
                val str = if (it == 1) {
                    "仅群主、群管理员"
                } else {
                    "全体成员"
                }
                tvTagPermissionsSet.text = str
            }
            if (checkActivity() != null) {
                dialog.show(requireActivity().supportFragmentManager, "dialog")
            }
        }
        // Create and edit results both close the loading dialog; the page pops only when the
        // result is true. Only results posted after the page opened are its own (the bus keeps
        // the last one, an earlier page's).
        TagBus.observeTagCreate().observeNew(viewLifecycleOwner, Observer {
            dismissLoadingDialog()
            if (it.ID.isNotEmpty()) popBackStack()
        })
        TagBus.observeTagEdit().observeNew(viewLifecycleOwner, Observer {
            dismissLoadingDialog()
            if (it.ID.isNotEmpty()) popBackStack()
        })
    }

    /**
     * Returns at once, with no loading dialog, when the network check fails; otherwise the loading
     * dialog stays up until a TagBus create result arrives.
     */
    open fun submitTag() {
        if (!AppContext.networkChecker().isNetworkAvailable(true)) return
        showLoadingDialog()
        if (creatable) {
            viewModel.createTag(groupId ?: "", etCreateTagName.text.toString(), permission)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
