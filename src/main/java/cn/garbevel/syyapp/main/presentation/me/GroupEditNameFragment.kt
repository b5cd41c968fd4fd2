package cn.garbevel.syyapp.main.presentation.me

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.CommonLiveBus
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.app.IAppStore
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupEditNameFragment : Hilt_GroupEditNameFragment() {
    /**
     * The view model is scoped to this fragment's own viewModelStore and is only created on the
     * first read of value.
     */
    private val viewModelLazy = createViewModelLazy(
        MeViewModel::class,
        { viewModelStore }
    )

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var appStore: IAppStore

    /**
     * Stays empty until setOriginalNick is called, and the submit handler returns early while it
     * is empty.
     */
    private var originalNick: String = ""

    private var pendingNick: String = ""

    /**
     * Starts false, so right-button clicks do nothing until setCanSubmit(true) is called from
     * outside this class.
     */
    private var canSubmit: Boolean = false

    /** The user's id once the first User has arrived; the nickname is changed for this id. */
    fun setOriginalNick(userId: String) {
        originalNick = userId
    }

    fun getPendingNick(): String = pendingNick

    fun setPendingNick(nick: String) {
        pendingNick = nick
    }

    fun getCanSubmit(): Boolean = canSubmit

    fun setCanSubmit(canSubmit: Boolean) {
        this.canSubmit = canSubmit
    }

    /** The view of this page with the given id, or null before the view exists. */
    @JvmName("findCachedViewById")
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /**
     * Applied below with 17, so text typed or pasted into the name field is cut to 17 characters.
     */
    class MaxLengthFilter(max:Int) : InputFilter.LengthFilter(max)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.etNickName).addTextChangedListener(GroupEditNameTextWatcher(this))
        // The field is made focusable before requestFocus, and focus is taken before
        // showSoftInput, so the keyboard opens for this field.
        requireView().findViewById<EditText>(R.id.etNickName).isFocusable=true
        requireView().findViewById<EditText>(R.id.etNickName).isFocusableInTouchMode=true
        requireView().findViewById<EditText>(R.id.etNickName).requestFocus()
        SoftKeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.etNickName))
        // Assigning a new array replaces any filters already on the field; pasting 20 characters
        // keeps only the first 17.
        requireView().findViewById<EditText>(R.id.etNickName).filters = arrayOf(MaxLengthFilter(17))
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).apply {
            showBackButton(true)
            showRightButton(true)
            setOnBackClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Going back pops the activity's fragment back stack instead of finishing the
                    // activity.
                    this@GroupEditNameFragment.requireActivity().supportFragmentManager.popBackStack()
                }
            })
            setRightClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (!canSubmit) {
                        return
                    }
                    // The name is trimmed first, so "  Amy " is submitted as "Amy".
                    val name =
                        requireView().findViewById<EditText>(R.id.etNickName).text.toString().trim()
                    // Submitting is ignored until the first User has arrived and filled
                    // originalNick with its id, because updateUserNick needs the user id.
                    if (originalNick.isNullOrEmpty()) {
                        return
                    }
                    // If the callback reports failure, nothing happens and the page stays open
                    // with the typed name.
                    viewModelLazy.value.updateUserNick(originalNick, name) { success ->
                        if (success) {
                            // set user nick
                            appDataSource.user().nick = name
                            appDataSource.saveUser(appDataSource.user().copy(
                                nick = name
                            ))
                            BaseTipsManager.showMessage("修改名字成功")
                            // The new name is posted under the "user_nick_changed_event" key so
                            // listeners on that key can pick it up.
                            CommonLiveBus.postText(name, "user_nick_changed_event")
                            // If checkActivity returns null, nothing is popped and the page stays
                            // open.
                            checkActivity()?.supportFragmentManager?.popBackStack()
                        }
                    }
                }
            })
            setupRightButton()
            // The right button starts disabled, and nothing in this method enables it again.
            setRightButtonEnabled(false)
        }
        // The observer is tied to viewLifecycleOwner, so it stops getting updates once the view is
        // destroyed.
        viewModelLazy.value.userState.observe(viewLifecycleOwner, GroupEditNameUserObserver(this))
    }

    override fun provideLayout() = R.layout.fragment_edit_nickname

    override fun getPageName(): String = "nick_setting"

    override fun setCollectData(): Map<String, String?> {
        // The "from_page" value may be null, so the map allows null values.
        val map = HashMap<String, String?>()
        map["from_page"]= getFromPage()
        return map
    }

}
