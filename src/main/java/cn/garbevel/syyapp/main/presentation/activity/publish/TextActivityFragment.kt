/*
 * Shows a text editor configured from a TextEditBundle argument (title, hint, max lines, max
 * length, initial text) and posts the trimmed result to ActivityLiveBus when the user leaves.
 * onViewPrepared does all the setup: it reads the navigation bar height, wires the back button,
 * length filter and character counter, then focuses the field and opens the keyboard after a short
 * delay. A SoftInputListener registered on the activity resizes the clEdit container to fit
 * between the app bar and the keyboard. That listener is unregistered in handleBackPress and
 * onDestroyView.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import com.android.base.app.fragment.tools.fragmentArgumentBinding
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.isVisible
import com.android.base.utils.android.views.textStr
import com.android.base.utils.android.views.visible
import com.app.base.data.models.TextEditBundle
import com.app.base.utils.BottomNaviBarUtils
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TextActivityFragment : Hilt_TextActivityFragment() {

    /**
     * Read from the fragment arguments under "fragment_bundle_data"; every editor setting comes
     * from it.
     */
    private val mTextBundle: TextEditBundle by fragmentArgumentBinding("fragment_bundle_data")

    /**
     * Height of the system navigation bar, left at 0 when there is none. SoftInputListener
     * subtracts it from the container height.
     */
    private var navigationHeight = 0
    private var hasNavigationBar = false
    /**
     * Assigned in onViewPrepared, so handleBackPress and the delayed focus runnable need the view
     * to have been prepared first.
     */
    private lateinit var etEdit2: EditText
    /**
     * Posts the trimmed text, drops the keyboard listener and pops this fragment, then returns
     * true so the press counts as handled.
     */
    override fun handleBackPress(): Boolean {
        super.handleBackPress()
        val content = etEdit2!!.textStr.trim()
        ActivityLiveBus.postEditContent(content)
        checkActivity()?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        checkActivity()?.supportFragmentManager?.popBackStack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isReuseView = true
    }

    override fun onDestroyView() {
        // Also unregistered here because leaving through the left nav button pops the fragment
        // without unregistering.
        checkActivity()?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
    }

    override fun provideLayout() = R.layout.admin_fragment_text_edit
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        checkActivity()?.let {
            hasNavigationBar = BottomNaviBarUtils.isNavigationBarExist(it)
            // 获取NavigationBar的高度
            if (hasNavigationBar) {
                navigationHeight = BottomNaviBarUtils.getNavigationHeight(it)
            }
        }
        etEdit2 = requireView().findViewById<EditText>(R.id.etEdit)!!
        val mAppNavigationBar: AppNavigationBar? = requireView().findViewById(R.id.appNavBar)
        mAppNavigationBar?.apply {
            setTitleColor(R.color.black)
            rightTextView.visible()
            leftImageView.visible()
            // Hides the keyboard first, then posts the trimmed text and pops, like handleBackPress
            // but without unregistering the keyboard listener.
            setOnLeftClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    KeyboardUtils.hideSoftInput(etEdit2)
                    val content = etEdit2!!.textStr.trim()
                    ActivityLiveBus.postEditContent(content)
                    checkActivity()?.supportFragmentManager?.popBackStack()
                }
            })
            setTitle(mTextBundle!!.title)
            rightTextView.gone()
            adjustAppNavBar(this)
        }
        etEdit2!!.maxLines = mTextBundle!!.maxLines
        // A single LengthFilter caps input at maxLength characters. Assigning filters replaces any
        // filters set in the layout.
        val filters =
            arrayOfNulls<InputFilter>(1)
        filters[0] =
            InputFilter.LengthFilter(mTextBundle!!.maxLength)
        etEdit2!!.filters = filters as Array<InputFilter>
        etEdit2!!.hint = mTextBundle!!.hint
        // Single-line editors consume editor actions that carry an Enter key event.
        if (mTextBundle!!.maxLines == 1) {
            // 单行时拦截回车键
            etEdit2!!.setOnEditorActionListener { _: TextView?, _: Int, event: KeyEvent? ->
                // KEYCODE_ENTER
                event?.keyCode == KeyEvent.KEYCODE_ENTER
            }
        }
        etEdit2!!.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(input: Editable?) {
                // The counter is shown from startShowCountIndex upward and hidden below it. For
                // example, with index 10 and maxLength 50, 12 characters show "12/50" and 9
                // characters hide it.
                val length = input?.length ?: 0
                if (length >= mTextBundle!!.startShowCountIndex) {
                    val tvTextCount = requireView().findViewById<TextView>(R.id.tvTextCount)!!
                    if (tvTextCount.visibility == View.INVISIBLE) {
                        tvTextCount.visible()
                    }
                    tvTextCount.text = "${length}/${mTextBundle!!.maxLength}"
                } else {
                    val tvTextCount = requireView().findViewById<TextView>(R.id.tvTextCount)!!
                    if (tvTextCount.isVisible()) {
                        tvTextCount.invisible()
                    }
                }
            }
        })
        // An empty srcText is skipped, so the field stays empty and the hint shows.
        if (!TextUtils.isEmpty(mTextBundle!!.srcText)) {
            etEdit2!!.setText(mTextBundle!!.srcText)
        }
        // Initial counter state: single-line editors always show it, and multi-line editors hide
        // it unless the next check re-shows it.
        val tvTextCount = requireView().findViewById<TextView>(R.id.tvTextCount)
        tvTextCount.text = "${mTextBundle!!.srcText.length}/${mTextBundle!!.maxLength}"
        if (mTextBundle!!.maxLines == 1) {
            tvTextCount.visible()
        } else {
            tvTextCount.invisible()
        }
        // Re-shows the counter for multi-line editors whose initial text already reaches
        // startShowCountIndex.
        if (mTextBundle!!.srcText.length >= mTextBundle!!.startShowCountIndex) {
            tvTextCount.visible()
            tvTextCount.text = "${mTextBundle!!.srcText.length}/${mTextBundle!!.maxLength}"
        }
        // After 100 ms, the runnable focuses the field, opens the keyboard and puts the cursor
        // after the last character.
        etEdit2?.postDelayed({
            val text: Editable = etEdit2!!.getText()
            etEdit2!!.setFocusable(true)
            etEdit2!!.setFocusableInTouchMode(true)
            etEdit2!!.requestFocus()
            KeyboardUtils.showSoftInput(etEdit2)
            // Placing the cursor at the end means new typing follows any prefilled srcText.
            Selection.setSelection(etEdit2!!.text, text!!.length, text!!.length)
        }, 100)
        val clEdit = requireView().findViewById<ConstraintLayout>(R.id.clEdit)
        // The container's own LayoutParams object is passed to the listener, which changes its
        // height in place and then requests layout.
        val layoutParams = clEdit.layoutParams
        val screenHeight = ScreenUtils.getScreenHeight()
        checkActivity()?.let {
            KeyboardUtils.registerSoftInputChangedListener(
                it,
                SoftInputListener(
                    it,
                    this,
                    layoutParams,
                    screenHeight
                )
            )
        }
    }

    /**
     * Resizes clEdit whenever the soft keyboard opens or closes, reading navigationHeight from the
     * fragment at that moment.
     */
    private class SoftInputListener constructor(
        private val activity: FragmentActivity,
        private val fragment: TextActivityFragment,
        private val params: ViewGroup.LayoutParams,
        private val screenHeight: Int
    ) : KeyboardUtils.OnSoftInputChangedListener {
        override fun onSoftInputChanged(height: Int) {
            val appNavigationBar =
                activity.findViewById<AppNavigationBar>(R.id.appNavBar)
            // If the app bar is not found, the height is left unchanged but layout is still
            // requested.
            if (appNavigationBar != null) {
                // With the keyboard open, height = screen − app bar bottom − keyboard − navigation
                // bar, e.g. 2000 − 150 − 800 − 100 = 950. When it closes, the keyboard term drops,
                // giving 1850.
                if (height > 0) {
                    params.apply {
                        this.height = screenHeight - appNavigationBar.bottom - height - fragment.navigationHeight
                    }
                } else {
                    params.apply {
                        this.height =
                            screenHeight - appNavigationBar.bottom - fragment.navigationHeight
                    }
                }
            }
            // requestLayout makes the changed params take effect; a missing clEdit is skipped.
            val cl_edit = activity.findViewById<ConstraintLayout>(R.id.clEdit)
            cl_edit?.apply {
                requestLayout()
            }
        }
    }

}
