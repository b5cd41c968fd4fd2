/*
 * A screen for editing one piece of text. Its limits, hint, title and starting text come from the
 * fragment arguments. It sets up the EditText and shows a length counter once the text reaches a
 * threshold. It focuses the field and opens the keyboard after a short delay, and it shrinks the
 * edit area whenever the soft keyboard opens or closes. Leaving through the navigation click or
 * the back key posts the trimmed text to the activity-scoped view model, unregisters the keyboard
 * listener and pops the back stack.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.admin.AdminService
import cn.garbevel.sysapp.gallery.textString

import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.views.isVisible
import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeInvisible
import com.android.base.utils.android.views.makeVisible
import com.app.base.utils.BottomNaviBarUtils
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.admin_fragment_text_edit.*

import javax.inject.Inject

@AndroidEntryPoint
class TextEditFragment : Hilt_TextEditFragment() {
    /**
     * Each of these values is read from the fragment arguments through the argument delegate.
     */
    private val maxLength: Int by argument("maxLength")
    private val maxLines: Int by argument("maxLines")
    private val startShowCountIndex: Int by argument("startShowCountIndex")
    private val hint: String by argument("hint")
    private val title: String by argument("title")
    private val srcText: String by argument("srcText")

    /**
     * The view model is scoped to the host activity, so the text posted here reaches anything in
     * that activity observing it.
     */
    private val viewModel: ActivityPublishViewModule by viewModels({requireActivity()})
    /**
     * These two fields are set only by the window focus listener below. navigationHeight stays 0
     * when there is no navigation bar or no focus has arrived yet, and the resize math then
     * ignores the bar.
     */
    private var navBarExist = false
    private var navigationHeight = 0

    @Inject
    lateinit var adminService: AdminService

    override fun getLayoutId(): Any = R.layout.admin_fragment_text_edit

    /**
     * This holds the same EditText so that onBackPressed can read it through a plain field. It is
     * lateinit, so it must not be read before initView runs.
     */
    private lateinit var etEdit2: EditText
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The listener removes itself on its first callback, so the bar is measured at most once.
        // If that first callback reports no focus, nothing is measured.
        clEditingRoot?.viewTreeObserver?.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener{
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                clEditingRoot?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
                if (hasFocus) {
                    val activity = getHostActivity()
                    if (activity != null) {
                        navBarExist = BottomNaviBarUtils.isNavigationBarExist(activity)
                        if (navBarExist) {
                            navigationHeight = BottomNaviBarUtils.getNavigationHeight(activity)
                        }
                    }
                }
            }
        })
        etEdit2 = etEdit

        appNavBar?.apply {
            setTitleColor(R.color.black)
            rightTextView.makeVisible()
            leftImageView.makeVisible()
            setNavigationOnClickListener(View.OnClickListener {
                KeyboardUtils.hideSoftInput(etEdit2)
                viewModel.postContent(etEdit2.textString().trim())
                getHostActivity()?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
                getHostActivity()?.supportFragmentManager?.popBackStack()
            })
            setTitle(this@TextEditFragment.title)
            rightTextView.makeGone()
            initNavigationBar(this)
        }

        //设置最大行数
        etEdit.maxLines = maxLines

        //设置字符的最大长度
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(maxLength)
        etEdit.filters = filters

        //设置hint
        etEdit.hint = hint

        // For single-line fields, the Enter key is consumed by EnterKeyListener.
        if (maxLines == 1) {
            etEdit.setOnEditorActionListener(EnterKeyListener)
        }

        //输入监听器
        etEdit.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // With startShowCountIndex 10 and maxLength 20, the counter stays hidden through 9
                // characters and shows "10/20" at the 10th.
                if (length >= startShowCountIndex) {
                    if (tvTextCount.visibility == View.INVISIBLE) {
                        tvTextCount.makeVisible()
                    }
                    tvTextCount.text = """$length/$maxLength"""
                } else {
                    if (tvTextCount.isVisible) {
                        tvTextCount.makeInvisible()
                    }
                }
            }
        })

        // setText fires the watcher added above, so the counter is updated once here. The lines
        // below then override its visibility.
        if (!TextUtils.isEmpty(srcText)) {
            etEdit.setText(srcText)
        }
        tvTextCount.text = """${srcText.length}/$maxLength"""
        // A single-line field shows the counter even below the threshold. With threshold 5 and
        // "abc", "3/20" shows until the next edit hides it.
        if (maxLines == 1) {
            tvTextCount.makeVisible()
        } else {
            tvTextCount.makeInvisible()
        }
        if (srcText.length >= startShowCountIndex) {
            tvTextCount.makeVisible()
            tvTextCount.text = """${srcText.length}/$maxLength"""
        }

        // After 100 ms the field takes focus and the keyboard opens. The cursor is moved to the
        // end of the text.
        etEdit.postDelayed({
            val text = etEdit.text
            etEdit.isFocusable = true
            etEdit.isFocusableInTouchMode = true
            etEdit.requestFocus()
            KeyboardUtils.showSoftInput(etEdit)
            Selection.setSelection(etEdit.text, text.length, text.length)
        }, 100)

        val screenHeight = ScreenUtils.getScreenHeight()
        val layoutParams = clEdit.layoutParams
        // Without a host activity, the keyboard listener is never registered and the edit area is
        // never resized.
        val activity = getHostActivity() ?: return
        // Shrink the edit area so it stays above the soft keyboard and the navigation bar
        KeyboardUtils.registerSoftInputChangedListener(activity, object:KeyboardUtils.OnSoftInputChangedListener{
            override fun onSoftInputChanged(height: Int) {
                val appNavBar = activity.findViewById<AppNavigationBar>(R.id.appNavBar)
                if (appNavBar != null) {
                    if (height > 0) {
                        // With a screen height of 2000, a bar bottom of 200, a keyboard of 800 and
                        // a navigation height of 100, the height becomes 900. With the keyboard
                        // closed it becomes 1700.
                        layoutParams.height = screenHeight - appNavBar.bottom - height - navigationHeight
                    } else {
                        layoutParams.height = screenHeight - appNavBar.bottom - navigationHeight
                    }
                }

                // The layout params were taken from clEdit earlier, so a relayout is requested to
                // apply the new height.
                val clEdit = activity.findViewById<ConstraintLayout>(R.id.clEdit)
                clEdit?.requestLayout()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAddToBackStack(true)
    }

    /**
     * This returns true, so the back press counts as handled here after the text is posted and the
     * fragment is popped.
     */
    override fun onBackPressed(): Boolean {
        viewModel.postContent(etEdit2.textString().trim())
        getHostActivity()?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        getHostActivity()?.supportFragmentManager?.popBackStack()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object EnterKeyListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // This returns true only for an Enter key event. IME actions that arrive with a null
            // event are not consumed.
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }
}
