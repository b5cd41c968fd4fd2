/*
 * A full-screen sheet for editing one piece of text, set up from fragment arguments: length limit,
 * line count, hint, title and starting text. The trimmed result goes to the publish page through a
 * PublishViewModule that is shared via the host Activity: the sheet calls its showToast and then
 * pops itself off the back stack. Back press and the left nav button ask before throwing away
 * non-empty text, and the right "完成" button refuses empty text. A counter appears once the text
 * length reaches startShowCountIndex. onViewPrepared must run before any exit path, because that
 * is where etEdit2 is assigned.
 */
package cn.garbevel.syyapp.admin.presentation.publish

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import cn.garbevel.syyapp.admin.AdminNavigator
import cn.garbevel.syyapp.admin.R
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import com.android.base.app.fragment.tools.arg
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.isVisible
import com.android.base.utils.android.views.show
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher
import com.app.base.widget.dialog.DialogUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TextEditFragment : FullScreenSheetFragment() {
    @Inject
    lateinit var dependency: AdminNavigator

    /**
     * Sets both the InputFilter.LengthFilter cap and the denominator of the counter text.
     */
    private val maxLength by arg<Int>("maxLength")
    private val maxLines by arg<Int>("maxLines")
    /**
     * Threshold for showing the counter. For example, with 10, eight characters keep it hidden and
     * ten show "10/maxLength".
     */
    private val startShowCountIndex by arg<Int>("startShowCountIndex")
    private val hint by arg<String>("hint")
    private val title by arg<String>("title")
    /**
     * Starting text. Its length seeds the counter even when it is empty, giving "0/maxLength".
     */
    private val srcText by arg<String>("srcText")

    // 使用宿主 Activity 的 ViewModelStore，与发布页共享数据
    private val viewModel by viewModels<PublishViewModule>({ requireActivity() })

    /**
     * Assigned in onViewPrepared. handleBackPress and both nav listeners read it, so calling them
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var etEdit2 : EditText

    /**
     * Returns true in every branch, so back is always treated as handled here. Unlike the left
     * button, it asks for confirmation whatever maxLines is. Whitespace-only input trims to empty
     * and closes without asking.
     */
    override fun handleBackPress(): Boolean {
        val editableStr = CommonUtils.getInputText(etEdit2).trim()
        if (!TextUtils.isEmpty(editableStr)) {
            DialogUtils.showDialog(requireContext()) {
                message("保留输入的文字吗？")
                negativeText("不保留")
                negativeListener { dialog ->
                    dialog.dismiss()
                    // Discard path: pops without passing any text to the view model.
                    hostActivity()?.supportFragmentManager?.popBackStack()
                }
                positiveText("保留")
                positiveListener { dialog ->
                    dialog.dismiss()
                    // Keep path: hands the trimmed text to the shared view model before popping.
                    viewModel.showToast(editableStr)
                    hostActivity()?.supportFragmentManager?.popBackStack()
                }
            }
        } else {
            hostActivity()?.supportFragmentManager?.popBackStack()
        }

        return true
    }

    override val layoutId: Any
        get() = R.layout.admin_fragment_text_edit

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        etEdit2 = requireView().findViewById(R.id.etEdit)

        //设置标题
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
            .setTitleTextColor(R.color.black)

        requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
            .rightTextView
            .show()
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
            .leftImageView
            .show()

        // Hides the keyboard first. Only multi-line editing asks for confirmation; a single-line
        // field closes straight away and drops its input.
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setOnLeftClickListener {
            KeyboardUtils.hideSoftInput(etEdit2)
            //多行输入的如果有输入内容需要进行用户确认
            if (maxLines > 1) {
                val editableStr = CommonUtils.getInputText(etEdit2).trim()
                if (!TextUtils.isEmpty(editableStr)) {
                    DialogUtils.showDialog(requireContext()) {
                        message("保留输入的文字吗？")
                        negativeText("不保留")
                        negativeListener { dialog ->
                            dialog.dismiss()
                            hostActivity()?.supportFragmentManager?.popBackStack()
                        }
                        positiveText("保留")
                        positiveListener { dialog ->
                            dialog.dismiss()
                            viewModel.showToast(editableStr)
                            hostActivity()?.supportFragmentManager?.popBackStack()
                        }
                    }
                } else {
                    hostActivity()?.supportFragmentManager?.popBackStack()
                }
            } else {
                hostActivity()?.supportFragmentManager?.popBackStack()
            }
        }
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setTitle(title)

        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setRightText("完成")

        requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
            .setOnRightClickListener {
                KeyboardUtils.hideSoftInput(etEdit2)
                // Empty after trimming shows a toast whose wording depends on maxLines == 1, and
                // the sheet stays open.
                val editableStr = CommonUtils.getInputText(etEdit2).trim()
                if (TextUtils.isEmpty(editableStr)) {
                    ToastUtils.showShort(if (maxLines == 1) "请输入小标题" else "请输入文字")
                    return@setOnRightClickListener
                }
                // Reads and trims the field again; the result equals editableStr.
                viewModel.showToast(CommonUtils.getInputText(etEdit2).trim())
                hostActivity()?.supportFragmentManager?.popBackStack()
            }
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setRightEnabled(true)

        requireView().findViewById<EditText>(R.id.etEdit).maxLines = maxLines
        // A one-element array replaces every filter set in the layout, so typed or pasted text
        // beyond maxLength is cut off.
        val filters = arrayOfNulls<InputFilter>(1)
        val lengthFilter = InputFilter.LengthFilter(maxLength)
        filters[0] = lengthFilter
        requireView().findViewById<EditText>(R.id.etEdit).filters = filters
        requireView().findViewById<EditText>(R.id.etEdit).hint = hint
        // Only single-line fields get EnterKeyListener.
        if (maxLines == 1) {
            requireView().findViewById<EditText>(R.id.etEdit)
                .setOnEditorActionListener(EnterKeyListener)
        }

        requireView().findViewById<EditText>(R.id.etEdit).addTextChangedListener(object :
            SimpleTextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                // Null editable counts as 0. Reaching the threshold shows and updates the counter,
                // and dropping below it hides the counter again, single-line fields included.
                val textCount = editable?.length ?: 0
                if (textCount >= startShowCountIndex) {
                    if (requireView().findViewById<TextView>(R.id.tvTextCount).visibility == View.INVISIBLE) {
                        requireView().findViewById<TextView>(R.id.tvTextCount).show()
                    }
                    requireView().findViewById<TextView>(R.id.tvTextCount).text =
                        "${textCount}/$maxLength"
                } else {
                    if (requireView().findViewById<TextView>(R.id.tvTextCount).isVisible()) {
                        requireView().findViewById<TextView>(R.id.tvTextCount).hide()
                    }
                }
            }
        })

        //设置初始内容
        if (!TextUtils.isEmpty(srcText)) {
            // The watcher is already attached, so this setText also runs afterTextChanged once
            // with srcText's length.
            requireView().findViewById<EditText>(R.id.etEdit).setText(srcText)
        }
        // Overwrites the counter text with srcText's length whether or not setText ran.
        requireView().findViewById<TextView>(R.id.tvTextCount).text =
            "${srcText.length}/${maxLength}"

        // Initial visibility: single-line fields always show the counter and multi-line fields
        // hide it. The check below may show it again.
        if (maxLines == 1) {
            requireView().findViewById<TextView>(R.id.tvTextCount).show()
        } else {
            requireView().findViewById<TextView>(R.id.tvTextCount).hide()
        }

        //初始文字数达到startShowCountIndex时，需要显示编辑框输入文字的limit
        if (srcText.length >= startShowCountIndex) {
            requireView().findViewById<TextView>(R.id.tvTextCount).show()
            requireView().findViewById<TextView>(R.id.tvTextCount).text =
                "${srcText.length}/${maxLength}"
        }


        //弹键盘
        requireView().findViewById<EditText>(R.id.etEdit).postDelayed({
            // Runs 100 ms after layout. It makes the field focusable, focuses it, opens the
            // keyboard and moves the cursor past the last character.
            val editable = requireView().findViewById<EditText>(R.id.etEdit).text //获取EditText的文字
            requireView().findViewById<EditText>(R.id.etEdit).isFocusable = true
            requireView().findViewById<EditText>(R.id.etEdit).isFocusableInTouchMode = true
            requireView().findViewById<EditText>(R.id.etEdit).requestFocus() //获取焦点
            KeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.etEdit))
            Selection.setSelection(
                requireView().findViewById<EditText>(R.id.etEdit).text,
                editable.length,
                editable.length
            ) //将光标移至文字末尾
        }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the sheet be dismissed by cancel gestures as well as through the navigation
        // buttons.
        isCancelable = true
    }


    /**
     * Stateless singleton, so every single-line field shares one instance.
     */
    private object EnterKeyListener : TextView.OnEditorActionListener {
        override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
            // Consumes the action only when a real ENTER key event arrives. IME actions delivered
            // with a null event return false and get default handling.
            return keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }
}
