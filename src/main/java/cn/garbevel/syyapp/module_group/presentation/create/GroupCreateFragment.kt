/*
 * Lets the user create a group from a typed name. The name field caps input at 16 characters:
 * longer text is cut back with a toast, and any other change re-evaluates the create button, which
 * stays dimmed and disabled while the trimmed name is blank. Tapping create sends the text to the
 * view model's createGroup, shows loading and disables the button. The createGroupStatus observer
 * registered in onCreate re-enables the button when it reports true. A hint shows the user's
 * member limit, and after a 200 ms delay the field takes focus and opens the keyboard.
 */
package cn.garbevel.syyapp.module_group.presentation.create

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.sysapp.gallery.delayMillis
import cn.garbevel.sysapp.gallery.dpToPx
import cn.garbevel.sysapp.gallery.withReceiver
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.setDebouncedClick
import com.app.base.app.AppProvider
import com.app.base.data.app.AppDataSource
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GroupCreateFragment : Hilt_GroupCreateFragment() {
    /**
     * Because it is obtained through viewModels, this is one instance per fragment, shared by the
     * observers in onCreate and the click handler in initView.
     */
    private val viewModule by viewModels<GroupViewModule>()
    
    @Inject
    lateinit var eventCenter: GroupEventCenter
    
    @Inject
    lateinit var appProvider: AppProvider
    
    @Inject
    lateinit var appDataSource: AppDataSource
    
    override fun getLayoutId(): Any {
        return R.layout.group_fragment_create
    }
    
    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppNavigationBar>(R.id.groupCreateAppNavBar).apply {
            setBackVisible(true)
            setNavigationListener(GroupRelationListAdapter(this@GroupCreateFragment))
        }
        requireView().findViewById<EditText>(R.id.groupCreateEtInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            
            override fun afterTextChanged(s: Editable?) {
                s.withReceiver {
                    // Example: pasting 20 characters keeps the first 16 with the cursor at 16. The
                    // setText call fires this watcher again with length 16, and that second pass
                    // takes the else branch and updates the button.
                    if (this.length > 16) {
                        ToastUtils.make()
                            .setGravity(Gravity.CENTER, 0, dpToPx(dp = 20))
                            .show("最多输入16个字")
                        requireView().findViewById<EditText>(R.id.groupCreateEtInput).setText(this.subSequence(0, 16))
                        requireView().findViewById<EditText>(R.id.groupCreateEtInput).setSelection(16)
                    } else {
                        updateCreateButton()
                    }
                }
            }
        })
        requireView().findViewById<Button>(R.id.groupCreateBtn).setDebouncedClick {
            //创建群
            if (requireView().findViewById<EditText>(R.id.groupCreateEtInput).text.trim().isEmpty())
                return@setDebouncedClick
            val name = requireView().findViewById<EditText>(R.id.groupCreateEtInput).text.toString()
            viewModule.createGroup(name)
            showLoading()
            //防止重复点击，直接取消点击事件
            requireView().findViewById<Button>(R.id.groupCreateBtn).isEnabled = false
        }
        // This runs once at setup, so an empty field starts with the button dimmed and disabled
        // before any typing.
        updateCreateButton()
        
        //群人数上限
        val gNum = if (appDataSource.user().groupNumLimit > 0)
            appDataSource.user().groupNumLimit else 50
        requireView().findViewById<TextView>(R.id.groupCreateTvWarm).text =
            "提示：群人数上限为${gNum}人"
        // The coroutine is tied to the view lifecycle, so the delayed focus and keyboard are
        // cancelled if the view is destroyed within the 200 ms.
        viewLifecycleOwner.lifecycleScope.launch {
            delayMillis(200)
            requireView().findViewById<EditText>(R.id.groupCreateEtInput).run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            SoftKeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.groupCreateEtInput))
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers use the fragment itself as owner, so they are registered once per
        // fragment, before any view exists.
        viewModule.groupInfo.observe(this) {
            log("群详情数据： $it")
        }
        viewModule.createGroupStatus.observe(this) {
            log("创建群状态ViewModel$it")
            // Only a true status re-enables the button. A false status leaves it disabled after
            // the create attempt.
            if (it) {
                requireView().findViewById<Button>(R.id.groupCreateBtn).isEnabled = true
            }
        }
        
        
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    /**
     * 数据采集
     * @return MutableMap<String, String>?
     */
    override fun setCollectData(): MutableMap<String, String>? {
        // If getTransmitModel returns null, nothing is added. If fromPage is null, the elvis
        // return leaves apply before put. In both cases an empty map is returned.
        return HashMap<String, String>().apply {
            getTransmitModel()?.also {
                put("from_page", it.fromPage ?: return@apply)
            }
        }
    }
    
    override fun getPageName(): String? {
        return "createGroup"
    }
    
    private fun updateCreateButton() {
        //创建群按钮EditText监听
        requireView().findViewById<EditText>(R.id.groupCreateEtInput).text.toString().trim().also {
            if (TextUtils.isEmpty(it)) {
                requireView().findViewById<Button>(R.id.groupCreateBtn).apply {
                    alpha = 0.3f
                    isEnabled = false
                }
            } else {
                requireView().findViewById<Button>(R.id.groupCreateBtn).apply {
                    alpha = 1f
                    isEnabled = true
                }
            }
        }
    }
}
