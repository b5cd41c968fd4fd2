/*
 * Shows a screen where a group name is typed and sent to GroupManagerViewModel.groupCreate,
 * together with the move-user flag and super group id read from arguments. onCreate subscribes to
 * ResourceBus under keys built from pageName. One subscription is a GroupInfoData channel handled
 * by GroupCreateObserver. The other is an event stream whose result closes the loading dialog,
 * re-enables the button, reports errors and hides the keyboard. From a click until that result
 * arrives, the button stays disabled behind a loading dialog.
 */
package cn.garbevel.syyapp.group.presentation.create

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net_lib.utils.etag.dip
import cn.garbevel.library.net_lib.utils.etag.ifNonNull
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.mygroup.GroupManagerViewModel
import com.android.base.app.fragment.tools.argument
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.onClick
import com.app.base.app.ErrorCallback
import com.app.base.data.api.GroupInfoData
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 创建群
 */
@AndroidEntryPoint
class GroupCreateFragment :
    Hilt_GroupCreateFragment() {
    //=============================================================自定义方法
    private fun updateCreateButton() {
        // The button is enabled only when the name has at least one non-blank character, so a name
        // of only spaces, such as "   ", trims to length 0 and disables it.
        val currentNameLen = requireView().findViewById<EditText>(R.id.groupCreateEtInput).text.toString().trim().length
        requireView().findViewById<Button>(R.id.groupCreateBtn).isEnabled = (currentNameLen > 0)

    }

    @Inject
    lateinit var errorHandler: ErrorCallback

    @Inject
    lateinit var appDataSource: AppDataSource

    internal val viewModel: GroupManagerViewModel by viewModels()

    private val isMoveUser: Boolean by argument("from_move_user")
    private val superGroupId: String by argument("super_group_id")
    /**
     * Exposes the argument flag to other classes in this module.
     */
    internal val isFromMoveUser: Boolean get() = isMoveUser

    /**
     * Goes back by popping this activity's back stack when it has entries, and finishes the
     * activity when the stack is empty.
     */
    internal fun popBackOrFinish() {
        val manager = requireActivity().supportFragmentManager
        if (manager.backStackEntryCount > 0) manager.popBackStack() else requireActivity().finish()
    }

    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        val layoutParams: ViewGroup.MarginLayoutParams = requireView().findViewById<Button>(R.id.groupCreateBtn).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = dip(280)
        layoutParams.height = dip(60)
    }

    //=============================================================android立即执行
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 注册接收数据类型,当有对应事件发生时自动接收并处理
        ResourceBus.register(pageName + GroupInfoData::class.java.name, this);
        // 注册接收结果,接收版
        ResourceBus.channel(pageName + GroupInfoData::class.java.name)
            .observe(this, GroupCreateObserver(this))
        // 监听viewmodel
        ResourceBus.observeEvent(pageName).observe(this, Observer { result ->
            dismissLoadingDialog()
            // The button is re-enabled on both success and error, so a failed request can be
            // resubmitted.
            requireView().findViewById<Button>(R.id.groupCreateBtn).isEnabled = true
            if (result.isError) {
                errorHandler.onError(result.error())
            }
            // This runs in the fragment's scope rather than the view's scope, so the view is read
            // nullably in case it is gone after the 100 ms wait.
            lifecycleScope.launch {
                delay(100)
                view?.findViewById<EditText>(R.id.groupCreateEtInput)?.let { SoftKeyboardUtils.hideSoftInput(it) }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewPrepared(v: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(v, savedInstanceState)
        // 导航
        val navBar = requireView().findViewById<AppNavigationBar>(R.id.groupCreateAppNavBar)
        navBar.showBackButton(true)
        navBar.setOnBackClickListener(NavBackClickListener(this))

        // 群名输入框
        requireView().findViewById<EditText>(R.id.groupCreateEtInput).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Longer text is cut to its first 16 characters, so a pasted 20-character name
                    // keeps characters 0 to 15. Setting that text fires this watcher again at
                    // length 16, which then takes the else branch and updates the button.
                    if ((s?.length ?: 0) > 16) {
                        BaseTipsManager.showMessage("最多输入16个字")
                        requireView().findViewById<EditText>(R.id.groupCreateEtInput).setText(s?.subSequence(0, 16))
                        requireView().findViewById<EditText>(R.id.groupCreateEtInput).setSelection(16) // 设置光标在最后
                    } else {
                        updateCreateButton()
                    }
                }
            }
        })


        // 按钮
        requireView().findViewById<Button>(R.id.groupCreateBtn).onClick {
            val currentNameLen = requireView().findViewById<EditText>(R.id.groupCreateEtInput).text.toString().trim().length
            // Only the emptiness check uses the trimmed text, so a name like " ab " is sent with
            // its spaces.
            if (currentNameLen != 0) {
                val groupName = requireView().findViewById<EditText>(R.id.groupCreateEtInput).text.toString()
                viewModel.groupCreate(pageName, groupName,isMoveUser,superGroupId)
                showLoadingDialog()
                requireView().findViewById<Button>(R.id.groupCreateBtn).isEnabled = false
            }
        }
        updateCreateButton()
        var groupNumLimit = appDataSource.user().groupNumLimit
        // A limit of zero or below shows 50, so a stored limit of 0 displays "50".
        if (groupNumLimit <= 0) groupNumLimit = 50
        requireView().findViewById<TextView>(R.id.groupCreateTvWarm).text = "提示：群人数上限为${groupNumLimit}人"


        // 输入框聚焦弹起软键盘
        viewLifecycleOwner.lifecycleScope.launch {
            // This waits 200 ms before focusing the field and showing the keyboard. It is tied to
            // the view's lifecycle, so it is cancelled if the view is destroyed first.
            delay(200)
            // 设置可获得焦点
            requireView().findViewById<EditText>(R.id.groupCreateEtInput).isFocusable = true
            requireView().findViewById<EditText>(R.id.groupCreateEtInput).isFocusableInTouchMode = true
            // 请求获得焦点
            requireView().findViewById<EditText>(R.id.groupCreateEtInput).requestFocus()
            // 弹出软键盘
            requireView().findViewById<EditText>(R.id.groupCreateEtInput)?.let { SoftKeyboardUtils.showSoftInput(it) }

        }
    }

    override fun provideLayout(): Any {
        return R.layout.group_fragment_create
    }
    //=============================================================override
    override fun setCollectData(): MutableMap<String, String>? {
        return HashMap<String, String>().apply {
            // Reports only the originating page.
            put("from_page", fromPage)
        }
    }
    //=============================================================自定义
    override fun getPageName(): String {
        // Fixed identifier for this screen.
        return "createGroup"
    }
}
