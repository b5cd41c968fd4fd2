/*
 * Shows a screen for editing a group's name, with a navigation bar and a single text field limited
 * to 16 characters. In onViewPrepared the bar's right action starts disabled, a text watcher is
 * attached, and the field gets focus and the soft keyboard. The current name from the
 * argument-backed groupTag is then prefilled and cut to 16 characters if longer. View-model states
 * for the name edit and the tag update are observed from onCreate, so they are registered before
 * any view exists.
 */
package cn.garbevel.syyapp.module_group.presentation.set

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import com.android.base.app.fragment.tools.ArgumentDelegate
import com.android.base.utils.android.SoftKeyboardUtils
import com.app.base.app.AppSession
import com.app.base.common.AppEventCenter
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import javax.inject.Inject

/**
 * 编辑小组名称
 */
@AndroidEntryPoint
class GroupEditNameFragment : Hilt_GroupEditNameFragment() {

    @Inject
    lateinit var appSession: AppSession

    @Inject
    lateinit var eventCenter: GroupEventCenter

    @Inject
    lateinit var commonTools: AppEventCenter

    private val viewModule: GroupViewModule by viewModels()

    /**
     * Read from the fragment arguments under "group_id_key"; the page must be started with this
     * argument set.
     */
    private var groupTag: GroupTag by ArgumentDelegate("group_id_key")

    var groupName = ""

    private var editing = false

    override fun getLayoutId(): Any = R.layout.group_fragment_edit_name

    override fun getPageName() = "groupNameSettings"

    /**
     * Builds the page's collected data: "gid" only when groupTag is non-null and "from_page" only
     * when the transmit model supplies one, otherwise an empty map.
     */
    override fun setCollectData(): MutableMap<String, String>? {
        val jsonObject = HashMap<String, String>()
        DimenUtils.runIfNotNull(groupTag) {
            jsonObject["gid"] = groupId
        }
        getTransmitModel()?.fromPage?.let {
            jsonObject["from_page"] = it
        }
        return jsonObject
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        val titleBar = view.findViewById<AppNavigationBar>(R.id.group_edit_titleLy)
        titleBar.showLeftIcon(true)
        titleBar.showRightText(true)
        titleBar.setOnLeftClickListener(CompressMapper(this))
        titleBar.setOnRightClickListener(GroupEditNameNavListener(this))
        titleBar.applyRightStyle()
        titleBar.setRightEnabled(false)

        // The watcher is attached before the prefill below, so the setText calls there also pass
        // through it.
        with(requireView().findViewById<EditText>(R.id.group_edit_name)) {
            addTextChangedListener(GroupEditNameTextWatcher(this@GroupEditNameFragment))
        }

        with(requireView().findViewById<EditText>(R.id.group_edit_name)){
            this.isFocusable=true
        }
        with(requireView().findViewById<EditText>(R.id.group_edit_name)){
            this.isFocusableInTouchMode=true
        }
        with(requireView().findViewById<EditText>(R.id.group_edit_name)){
            this.requestFocus()
        }
        SoftKeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.group_edit_name))

        DimenUtils.runIfNotNull(groupTag) {
            if (!TextUtils.isEmpty(name)) {
                this@GroupEditNameFragment.groupName = name
                requireView().findViewById<EditText>(R.id.group_edit_name).setText(name)
                requireView().findViewById<EditText>(R.id.group_edit_name).setSelection(requireView().findViewById<EditText>(R.id.group_edit_name).text.length)
                // Runs after setText, so the right action is disabled again once the existing name
                // has been filled in.
                requireView().findViewById<AppNavigationBar>(R.id.group_edit_titleLy).setRightEnabled(false)
            }
            // The counter uses the original name length, so a 20-character name shows "20/16" here
            // even though the field is cut to 16 below.
            requireView().findViewById<TextView>(R.id.groupEditTvCount).text = "${name.length}/16"
            // Example: a 20-character name shows a toast, keeps its first 16 characters and puts
            // the cursor at 16.
            if(name.length>16){//超过十六个字的
                try {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, DimenUtils.dp2px(20)).show("最多输入16个字")
                    requireView().findViewById<EditText>(R.id.group_edit_name).setText(requireView().findViewById<EditText>(R.id.group_edit_name).text.subSequence(0,16))
                    requireView().findViewById<EditText>(R.id.group_edit_name).setSelection(16)
                }catch (e:Exception){
                    Logger.error("error: $e")
                }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are bound to the fragment's lifecycle rather than the view's; the first
        // argument 0 or 1 tells the shared observer type which state it receives.
        viewModule.editNameState().observe(this, GroupEditNameObserver(0, this))
        viewModule.tagUpdateState().observe(this, GroupEditNameObserver(1, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
