/*
 * Lets the user edit a group's introduction and shows five sample introductions below the input,
 * cycling through them one at a time. onViewPrepared wires up the navigation bar and a text
 * watcher that drives both the save button and the character counter. It also sets up a debounced
 * "change" button that steps through the samples, puts focus in the input after a delay, and
 * prefills the existing description from the fragment arguments. Update results from the view
 * model reach handleUpdate through the observers registered in onCreate. On success, handleUpdate
 * posts the entered text through the group event center and finishes the host activity.
 */
package cn.garbevel.syyapp.module_group.presentation.set

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.sysapp.gallery.getColor
import cn.garbevel.sysapp.gallery.letUnless
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.GroupMainNavigator
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.data.GroupEventCenter
import cn.garbevel.syyapp.module_group.data.IntroduceUserInfo
import com.android.base.app.fragment.tools.ArgumentsDelegate
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.TextWatcherAdapter
import com.android.base.utils.android.views.setDebouncedClick
import com.app.base.app.AppPreferences
import com.app.base.common.AppEventCenter
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.ArrowImageSpan
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class GroupEditDesFragment : Hilt_GroupEditDesFragment() {
    private var hasInput = false

    @Inject
    lateinit var groupHelper: GroupMainNavigator

    @Inject
    lateinit var commonHelper: AppEventCenter

    @Inject
    lateinit var appPrefs: AppPreferences

    @Inject
    lateinit var eventCenter: GroupEventCenter

    override fun getPageName(): String? = "groupIntroSettings"

    private val viewModel by viewModels<GroupViewModule>()
    /**
     * Read from the fragment arguments under "group_id_key". It may be null.
     */
    private val groupTag: GroupTag? by ArgumentsDelegate("group_id_key")
    /**
     * Position in introduceUsers of the sample currently shown. The change button keeps it between
     * 0 and size minus one.
     */
    private var index = 0
    override fun getLayoutRes(): Any = R.layout.group_fragment_edit_des

    private val introduceUsers = mutableListOf<IntroduceUserInfo>()

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppNavigationBar>(R.id.group_edit_des_titleLy).apply {
            setLeftVisible(true)
            setRightVisible(true)
            setLeftClickListener(BackClickListener(this@GroupEditDesFragment))
            setRightClickListener(RightClickListener(this@GroupEditDesFragment))
            refresh()
            // Save starts disabled. Only the watcher (on non-empty text) or the prefill below
            // (with a non-empty description) turns it back on.
            setRightEnabled(false)
        }
        view.findViewById<EditText>(R.id.group_edit_des).apply {
            addTextChangedListener(
                TextWatcherAdapter().apply {
                    watcher { s -> s ?: return@watcher
                        // The counter shows the current length, e.g. 12 characters gives "12/500".
                        hasInput = s.isNotEmpty()
                        requireView().findViewById<AppNavigationBar>(R.id.group_edit_des_titleLy)
                            .setRightEnabled(s.isNotEmpty())
                        requireView().findViewById<TextView>(R.id.groupEditDesTvLimit).let { t ->
                            t.text = StringBuilder().append(s.length).append("/500").toString()
                        }
                        // Only a length of exactly 500 gets the warning colour; every other length
                        // uses the gray colour.
                        requireView().findViewById<TextView>(R.id.groupEditDesTvLimit).setTextColor(
                            if (s.length == 500) getColor(R.color.app_tips_warn)
                            else getColor(R.color.app_gray_level3)
                        )
                    }
                })
        }

        view.findViewById<TextView>(R.id.groupdesTvChange).setDebouncedClick {
            // Wraps around: with five samples, index 4 goes back to 0, and any lower index
            // advances by one.
            if (index < introduceUsers.size - 1) {
                index++
            } else {
                index = 0
            }
            showUserInfo(index)
        }

        // Focus the input and open the keyboard after a short delay.
        lifecycleScope.launch {
            delay(300)
            // The view is looked up again after the delay instead of being captured, and the
            // launch is tied to the fragment's lifecycleScope.
            val editText = requireView().findViewById<EditText>(R.id.group_edit_des)
            with(editText) {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }

            SoftKeyboardUtils.showSoftInput(editText)
        }
        groupTag?.des.letUnless {
            if (isNotEmpty()) {
                requireView().findViewById<AppNavigationBar>(R.id.group_edit_des_titleLy).setRightEnabled(true)
            }
            requireView().findViewById<EditText>(R.id.group_edit_des).apply {
                // Setting the text fires the watcher above, so the counter reflects the prefilled
                // length.
                setText(this@letUnless)
                // Places the cursor after the prefilled text.
                setSelection(this@letUnless.length)
            }
        }
        // Samples are added in a fixed order, so index 0 is always the first entry.
        introduceUsers.add(IntroduceUserInfo("摄影咔嚓小分队", "大雪纷飞", R.drawable.icon_introduce_head1, getString(R.string.group_introduce_demo1)))
        introduceUsers.add(IntroduceUserInfo("摄影鉴赏会","爱拍照的哈哈", R.drawable.icon_introduce_head2, getString(R.string.group_introduce_demo2)))
        introduceUsers.add(IntroduceUserInfo("手机摄影分享笔记","小猫相机", R.drawable.icon_introduce_head3, getString(R.string.group_introduce_demo3)))
        introduceUsers.add(IntroduceUserInfo("北京拍照集结号","记录我的白日梦", R.drawable.icon_introduce_head4, getString(R.string.group_introduce_demo4)))
        introduceUsers.add(IntroduceUserInfo("快门后的故事","艺术", R.drawable.icon_introduce_head5, getString(R.string.group_introduce_demo5)))
        // Resets to the first sample before showing it; showUserInfo needs a valid index into the
        // list just filled.
        index = 0
        showUserInfo(index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // Both the update result and the update error deliver their success value to
            // handleUpdate. The fragment itself is passed as the lifecycle owner.
            groupInfoUpdate.observe(this@GroupEditDesFragment, StatusObserver {
                onSuccess = ::handleUpdate
            })
            updateError.observe(this@GroupEditDesFragment, StatusObserver {
                onSuccess = ::handleUpdate
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * true posts the text currently in the input and closes the activity; false calls onDataLoaded
     * and stays on the page.
     */
    private fun handleUpdate(message: Boolean) {
        if (message) {
            eventCenter.postCustom(
                GroupEventCenter.GroupCustomEvent.KEY_GROUP_UPDATE_DES,
                requireView().findViewById<EditText>(R.id.group_edit_des).text.toString()
            )
            requireActivity().finish()
        } else {
            onDataLoaded()
        }
    }

    /**
     * Builds the page's data map: "gid" from the group tag, and "from_page" only when asTransmit()
     * and its fromPage are both non-null.
     */
    override fun setCollectData(): Map<String, String>? {
        val hashMap = HashMap<String, String>()
        groupTag.letUnless {
            hashMap["gid"] = groupId
        }
        asTransmit()?.fromPage?.let { hashMap["from_page"] = it }
        return hashMap
    }

    private fun showUserInfo(position: Int) {
        val info = introduceUsers[position]
        requireView().findViewById<CircleImageView>(R.id.desIvAvatar).setImageResource(info.imageId)
        requireView().findViewById<TextView>(R.id.groupTvDemo).text = info.des
        val imageSpan = ArrowImageSpan(requireContext().applicationContext, R.drawable.main_arrow_item)
        // Three spaces separate the user name and the group name; the span below covers the middle
        // one.
        val txt = info.userName + "   " + info.groupName
        val spannableString = SpannableString(txt)
        // For a user name of length 3, the text is "abc   " followed by the group name. The span
        // covers index 4 to 5, so the arrow image replaces the second space and leaves one plain
        // space on each side.
        spannableString.setSpan(imageSpan, info.userName.length+1, info.userName.length+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.desTvUser).text = spannableString
    }
}
