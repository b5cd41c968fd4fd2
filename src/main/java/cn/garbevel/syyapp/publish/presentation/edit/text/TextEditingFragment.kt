package cn.garbevel.syyapp.publish.presentation.edit.text

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.TextEditData
import cn.garbevel.syyapp.publish.event.PublishEventBus
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.at.AtSelectionEditText
import com.app.base.at.AtUtil
import com.app.base.data.api.toRole
import com.app.base.data.models.TextEditingBundle
import com.app.base.event.ListEventBus
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 文字编辑：作品描述、照片描述、文章的文字与小标题。
 * Going back hands the text to the opener on PublishEventBus's "receiver_edit_text" channel, with
 * the bundle's position and article flag; @ picks members of the bundle's group.
 */
@AndroidEntryPoint
class TextEditingFragment : Hilt_TextEditingFragment() {

    @Inject
    lateinit var publishNavigator: PublishNavigator

    val callMember: TextEditingBundle by argument("fragment_bundle_data")

    private var keyboardListener: KeyboardHeightListener? = null

    override fun provideLayout(): Any = R.layout.publish_fragment_text_editing

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val bundle = callMember
        view.findViewById<AppNavigationBar>(R.id.appNavBar).apply {
            setTitle(bundle.title)
            setOnBackClickListener(BackClickListener(this@TextEditingFragment))
        }
        val countView = view.findViewById<TextView>(R.id.tvTextCount)
        val editText = view.findViewById<AtSelectionEditText>(R.id.etText).apply {
            filters = arrayOf(InputFilter.LengthFilter(bundle.maxLength))
            maxLines = bundle.maxLines
            hint = bundle.hint
            setText(bundle.srcText)
            AtUtil.instance.addAtSelectionChangeListener(this)
        }
        // The count shows once the text reaches startShowCountIndex characters.
        val showCount = { length: Int ->
            countView.visibleOrGone(length >= bundle.startShowCountIndex)
            countView.text = "$length/${bundle.maxLength}"
        }
        showCount(editText.length())
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                showCount(s?.length ?: 0)
            }
        })
        view.findViewById<ImageView>(R.id.ivAt).setOnClickListener {
            val group = bundle.groupInfo ?: return@setOnClickListener
            publishNavigator.openAtGroupUser(group.id, group.ownerId, group.role.toRole(), group.name, false)
        }
        // The bus keeps the last list posted; it is emptied first so only members picked from now on arrive.
        ListEventBus.getEvent<List<AtMember>>(List::class.java.name).value = emptyList()
        ListEventBus.getList<AtMember>().observe(viewLifecycleOwner, ListObserver(this))
        KeyboardHeightListener(this).also {
            keyboardListener = it
            KeyboardUtils.registerSoftInputChangedListener(requireActivity(), it)
        }
        editText.postDelayed(FocusEditTextRunnable(editText), 100)
    }

    fun addAtMembers(members: List<AtMember>) {
        val editText = view?.findViewById<AtSelectionEditText>(R.id.etText) ?: return
        val color = ContextCompat.getColor(requireContext(), R.color.text_link)
        members.forEach { AtUtil.instance.addAt(editText, it, color) }
    }

    override fun handleBackPress(): Boolean {
        val editText = view?.findViewById<AtSelectionEditText>(R.id.etText)
        if (editText != null) {
            KeyboardUtils.hideSoftInput(editText)
            val bundle = callMember
            PublishEventBus.channel<TextEditData>("receiver_edit_text")
                .postValue(TextEditData(editText.text ?: "", bundle.position, bundle.isArticle))
        }
        if (keyboardListener != null) {
            activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
            keyboardListener = null
        }
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onDestroyView() {
        if (keyboardListener != null) {
            activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
            keyboardListener = null
        }
        super.onDestroyView()
    }
}
