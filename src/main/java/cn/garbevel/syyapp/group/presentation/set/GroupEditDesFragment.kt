/*
 * Lets the user edit a group's introduction, filling the box from the group tag in the arguments
 * and keeping a flag for whether the box holds text. The done button hands off to a click listener
 * when there is text; otherwise it just pops the back stack. Below the box, a carousel of five
 * sample introductions changes on each tap. Save results arrive through ResourceBus observers
 * registered in onCreate. Those observers run for the fragment's whole lifetime, not just the
 * view's.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net_lib.utils.etag.adapterNotEmpty
import cn.garbevel.library.net_lib.utils.etag.dpToPx
import cn.garbevel.library.net_lib.utils.etag.getColor
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.IntroduceUserInfo
import cn.garbevel.syyapp.home.R
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.TextWatcherAdapter
import com.android.base.utils.android.views.setHeight
import com.android.base.utils.android.views.visible
import com.app.base.app.ErrorCallback
import com.app.base.data.api.GroupInfoData
import com.app.base.data.models.GroupTag
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.ArrowSpan
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @desc:编辑小组介绍 Page
 */
@AndroidEntryPoint
class GroupEditDesFragment : Hilt_GroupEditDesFragment() {
    @Inject
    lateinit var groupNavigator: GroupFragmentNavigator
    @Inject
    lateinit var errorHandler: ErrorCallback

    /**
     * Read from the arguments under "group_id_key" and may be null; getGroupTag and fetchGroupTag
     * both return this same value.
     */
    internal val groupTag: GroupTag? by FragmentArgumentDelegate("group_id_key")
    internal val viewModel: GroupSetViewModel by viewModels()

    /**
     * Filled with five sample introductions in onViewPrepared; demoIndex points at the one now
     * shown.
     */
    private val introduceUsers = ArrayList<IntroduceUserInfo>()
    private var demoIndex = 0

    /**
     * Set by the text watcher after every edit; the done button sends only when this is true.
     */
    private var hasText = false

    // The navigator, the edited flag and the tag under the names the extracted listener and
    // observer use.
    internal val mNavigator get() = groupNavigator
    internal val nameEdited get() = hasText

    /**
     * Pops the top entry of the activity's back stack and always reports the back press as
     * handled, even when checkActivity gives null and nothing is popped.
     */
    override fun handleBackPress(): Boolean {
        checkActivity()?.supportFragmentManager?.popBackStack()
        return true
    }


    override fun provideLayout(): Any {
        return R.layout.group_fragment_edit_des
    }

    override fun getPageName(): String {
        return "groupIntroSettings"
    }

    /**
     * The adapterNotEmpty block takes the tag as its receiver, so gid comes from the tag's
     * groupId; from_page is put unconditionally.
     */
    override fun setCollectData(): Map<String, String>? {

        val map: HashMap<String, String> = HashMap<String, String>()
        getGroupTag().adapterNotEmpty { map["gid"] = groupId }
        map["from_page"] = fromPage
        return map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same key is used to register and to fetch the live data, so the observer gets only
        // GroupInfoData posted under this page's key; observer mode 0 handles data and mode 1
        // handles events.
        val key = "groupIntroSettings" + GroupInfoData::class.java.name
        ResourceBus.register(key, this)
        // the saved group's answer tells the settings page (or the group home) and closes this page
        ResourceBus.liveDataOf<GroupInfoData?>(key).observe(this, GroupEditDesObserver<GroupInfoData?>(0, this))
        // This event channel is keyed by the page name alone, without the class name.
        ResourceBus.observeEvent("groupIntroSettings")
            .observe(this, GroupEditDesObserver<Any?>(1, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // The done background starts inactive; the text watcher and the prefill below switch it on
        // once the box has text.
        val title = view.findViewById<AppNavigationBar>(R.id.group_edit_des_titleLy).apply {
            setBackIcon(true)
            setDoneVisible(true)
            setBackListener {
                handleBackPress()
            }
            setDoneListener {
                //处理群介绍的输入状态
                if (hasText) {
                    // Sends the text; the page closes on the server's answer.
                    GroupEditDesClickListener(1, this@GroupEditDesFragment).onClick(it)
                } else {
                    handleBackPress()
                }
            }
            setDividerVisibility(View.GONE)
            setDoneBg(false)
        }
        // Registered before the prefill, so setText on the tag's description also runs this
        // watcher, which sets hasText and the counter.
        view.findViewById<EditText>(R.id.group_edit_des).addTextChangedListener(TextWatcherAdapter().apply {
            onAfterTextChanged {
                it?.let {
                    hasText = it.isNotEmpty()
                    if (it.isNotEmpty()) {
                        view.findViewById<AppNavigationBar>(R.id.group_edit_des_titleLy)
                            .setDoneBg(true)
                    } else {
                        view.findViewById<AppNavigationBar>(R.id.group_edit_des_titleLy)
                            .setDoneBg(false)

                    }
                    // The counter shows the current length, e.g. 12 characters gives "12/500"; it
                    // turns to the highlight colour only at exactly 500.
                    view.findViewById<TextView>(R.id.groupEditDesTvLimit).apply {
                        text = StringBuilder()
                            .append(it.length)
                            .append("/500")
                            .toString()
                        val colorId = if (it.length == 500) R.color.app_main_b0 else R.color.font_f1
                        setTextColor(getColor(colorId))
                    }
                }
            }
        })
        val desTvChange = view.findViewById<TextView>(R.id.groupdesTvChange)
        desTvChange.visible()
        desTvChange.setOnClickListener {
            // Advances through the samples and wraps: with five entries, index 4 goes back to 0
            // and index 2 goes to 3.
            if (demoIndex < introduceUsers.size - 1) demoIndex++ else demoIndex = 0
            bindIntroduce(demoIndex)
        }
        //弹出键盘
        lifecycleScope.launch {
            // Waits 300 ms before focusing the box and showing the keyboard; the coroutine belongs
            // to the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
            // first.
            delay(300)
            requireView().findViewById<EditText>(R.id.group_edit_des).isFocusable = true
            requireView().findViewById<EditText>(R.id.group_edit_des).isFocusableInTouchMode = true
            requireView().findViewById<EditText>(R.id.group_edit_des).requestFocus()
            SoftKeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.group_edit_des))
        }

        // Prefills the box with the tag's description and puts the cursor after its last
        // character.
        getGroupTag()?.des.let {
            it.adapterNotEmpty {
                if (this.isNotEmpty()) {
                    requireView().findViewById<AppNavigationBar>(R.id.group_edit_des_titleLy).setDoneBg(true)
                }
                requireView().findViewById<EditText>(R.id.group_edit_des).run {
                    setText(this@adapterNotEmpty)
                    setSelection(this@adapterNotEmpty.length)
                }
            }
        }


        //初始化数据
        introduceUsers.add(
            IntroduceUserInfo(
                "摄影咔嚓小分队",
                "大雪纷飞",
                R.drawable.icon_introduce_head1,
                getString(R.string.group_introduce_demo1)
            )
        )
        introduceUsers.add(
            IntroduceUserInfo(
                "摄影鉴赏会",
                "爱拍照的哈哈",
                R.drawable.icon_introduce_head2,
                getString(R.string.group_introduce_demo2)
            )

        )
        introduceUsers.add(
            IntroduceUserInfo(
                "手机摄影分享笔记",
                "小猫相机",
                R.drawable.icon_introduce_head3,
                getString(R.string.group_introduce_demo3)
            )

        )
        introduceUsers.add(
            IntroduceUserInfo(
                "北京拍照集结号",
                "记录我的白日梦",
                R.drawable.icon_introduce_head4,
                getString(R.string.group_introduce_demo4)
            )

        )
        introduceUsers.add(
            IntroduceUserInfo(
                "快门后的故事",
                "艺术",
                R.drawable.icon_introduce_head5,
                getString(R.string.group_introduce_demo5)
            )

        )
        // Starts the carousel on the first sample, which matches the reset index.
        demoIndex = 0
        bindIntroduce(0)

    }


    /**
     * 绑定介绍
     */
    private fun bindIntroduce(position: Int) {
        // position must be in 0 until introduceUsers.size; the change listener keeps it in that
        // range.
        val item = introduceUsers[position]
        requireView().findViewById<CircleImageView>(R.id.desIvAvatar).setImageResource(item.imageId)
        requireView().findViewById<TextView>(R.id.groupTvDemo).text = item.des
        val span = ArrowSpan(requireContext().applicationContext, R.drawable.main_arrow_item)
        // With a user name of length 4, the text is the name, three spaces, then the group name;
        // the span covers index 5 to 6, the middle space, and draws the arrow there between the
        // two names.
        val userContent = item.userName + "   " + item.groupName
        val userSpanItem = SpannableString(userContent)
        userSpanItem.setSpan(
            span, item.userName.length + 1, item.userName.length + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.desTvUser).text = userSpanItem
    }


    private fun getGroupTag(): GroupTag? {
        return groupTag
    }


    /**
     * At a large font scale, the bottom scroll view is fixed at 300 dp on top of whatever the base
     * class adjusts.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        requireView().findViewById<ScrollView>(R.id.svBottom)
            .setHeight(300.dpToPx())
    }

    companion object {
        /**
         * Gives code outside the fragment the argument tag of a given instance.
         */
        fun fetchGroupTag(f: GroupEditDesFragment) = f.groupTag
    }
}
