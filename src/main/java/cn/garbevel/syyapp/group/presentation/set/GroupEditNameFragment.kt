/*
 * Lets the user rename a group: the edit box is prefilled from the GroupTag argument, a counter
 * tracks length against 16 characters, and the title bar's right button sends a changed name
 * through GroupSetViewModel.updateGroupName. onCreate subscribes to event-bus channels before any
 * view exists, and onViewPrepared then wires the title bar, text watcher, focus and prefill.
 * groupName is the baseline name, and the watcher compares each input with it to set nameEdited,
 * which the companion functions read and set from outside an instance.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.home.R
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.app.ErrorCallback
import com.app.base.data.api.GroupInfoData
import com.app.base.data.models.GroupTag
import com.app.base.livedata.base.BEventBus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.group_fragment_edit_name.*
import javax.inject.Inject

@AndroidEntryPoint
class GroupEditNameFragment : Hilt_GroupEditNameFragment() {
    /**
     * Recomputed on every text change: true whenever the box differs from groupName.
     */
    internal var nameEdited = false // 群名称是否已编辑

    @Inject
    lateinit var errorHandler: ErrorCallback
    internal val viewModel: GroupSetViewModel by viewModels()

    /**
     * 获取从上个页面传递过来的数据
     */
    internal val groupTag by FragmentArgumentDelegate<GroupTag>("group_id_key")

    /**
     * Baseline for nameEdited, set by the prefill, by non-empty strings on the "groupNameSettings"
     * channel, and by a right click that sends nothing.
     */
    var groupName = ""

    /**
     * 注册并监听群信息事件
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The sticky channel adds the GroupInfoData class name, so it is a separate channel from
        // the plain "groupNameSettings" string one below.
        val eventName = "groupNameSettings${GroupInfoData::class.java.name}"
        BEventBus.register(eventName, this)

        BEventBus.observeStickyEvent<GroupInfoData>(eventName)
            .observe(this, GroupEditNameObserver(0, this))

        BEventBus.observeEvent<String>("groupNameSettings")
            .observe(this, Observer {
                // Empty strings are ignored, so the baseline is never blanked by this event.
                if (!TextUtils.isEmpty(it)) {
                    groupName = it
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        group_edit_titleLy.apply {
            showLeftView(true)
            showRightView(true)
            setOnLeftClickListener {
                DimenUtils.exitPage(this@GroupEditNameFragment)
            }
            setOnRightClickListener {
                val newName = group_edit_name.text.toString()
                // An empty or unchanged name makes no request; groupName takes the typed value so
                // later comparisons use it.
                if (TextUtils.isEmpty(newName) || groupTag.name == newName) {
                    groupName = newName
                    return@setOnRightClickListener
                }
                viewModel.updateGroupName("groupNameSettings", groupTag.groupId, newName)
            }
            switchToEditMode()
            performMode(false)
        }

        //监听输入事件
        group_edit_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""
                nameEdited = input != groupName
                // Only shows the count and does not trim: "abc" shows "3/16".
                groupEditTvCount.text = "${input.length}/16"
            }
        })
        group_edit_name.isFocusable = true
        group_edit_name.isFocusableInTouchMode = true
        // The view must hold focus before showSoftInput, so the keyboard attaches to this box.
        group_edit_name.requestFocus()
        SoftKeyboardUtils.showSoftInput(group_edit_name)

        // 回显原群名称，并限制最多16个字
        DimenUtils.withTag(groupTag) {
            // Only a non-empty name is prefilled, but the counter is still set, showing "0/16" for
            // an empty name.
            if (!TextUtils.isEmpty(name)) {
                groupName = name
                // groupName is set first, so the watcher run by setText sees no edit and leaves
                // nameEdited false.
                group_edit_name.setText(name)
                group_edit_name.setSelection(group_edit_name.text.length)
                group_edit_titleLy.performMode(false)
            }
            groupEditTvCount.text = "${name.length}/16"

            // A 20-character name first shows "20/16", then is cut to its first 16 characters;
            // that setText reruns the watcher, giving "16/16", and nameEdited becomes true.
            if (name.length > 16) {
                try {
                    BaseTipsManager.showMessage("最多输入16个字")
                    group_edit_name.setText(group_edit_name.text.subSequence(0, 16))
                    group_edit_name.setSelection(16)
                } catch (e: Exception) {
                    // The failure is only logged, and the untrimmed text stays.
                    Logger.error("error: $e")
                }
            }
        }
    }

    override fun provideLayout(): Any? {
        return R.layout.group_fragment_edit_name
    }

    override fun getPageName(): String {
        return "groupNameSettings"
    }

    override fun setCollectData(): MutableMap<String, String>? {
        // Analytics values: "gid" from the tag and "from_page".
        val keyValues = HashMap<String, String>()
        DimenUtils.withTag(groupTag) {
            keyValues["gid"] = groupId
        }
        keyValues["from_page"] = fromPage
        return keyValues
    }

    /** The edited flag as GroupEditNameWatcher reads and sets it. */
    companion object {
        fun getNameEdited(f: GroupEditNameFragment) = f.nameEdited
        fun setNameEdited(f: GroupEditNameFragment, value: Boolean) { f.nameEdited = value }
    }
}
