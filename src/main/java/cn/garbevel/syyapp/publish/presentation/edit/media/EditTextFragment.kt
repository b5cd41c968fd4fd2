/*
 * Lets the user write a short text for each text slot of a template, with a horizontal list of
 * slots and a cover preview of the selected slot. The photo list state of the activity-shared
 * PublishDataViewModel drives setup: on the first success it fills each slot's cover, shows slot
 * 0's text and opens the keyboard. Switching slots goes through showTextHolder, which moves
 * currentIndex and reloads the input. Edits are written back into textPlaceHolders by
 * setCurrentDesc, and openVideoPage pushes that list to the view model before adding
 * EditVideoFragment.
 */
package cn.garbevel.syyapp.publish.presentation.edit.media

import timber.log.Timber
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import cn.garbevel.syyapp.publish.PublishNavigator
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.PublishDataViewModel
import cn.garbevel.syyapp.publish.presentation.edit.saveIfSavePostWhenExit
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.android.base.imageloader.ImageLoaderProvider
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeVisible
import com.android.base.utils.android.views.setDebouncedClick
import com.android.base.utils.common.toListData
import com.app.base.router.PublishMedia
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.showTipsDialog
import com.bilibili.boxing.model.entity.TextPlaceHolder
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 编辑文字
 */
@AndroidEntryPoint
class EditTextFragment : Hilt_EditTextFragment(), TextHolderAdapter.OnTextHolderListener {

    /**
     * Scoped to the activity, so photo list state, text slots and template are shared with the
     * other fragments of the same activity, such as EditVideoFragment.
     */
    private val publishViewModel: PublishDataViewModel by viewModels(ownerProducer = { requireActivity() })

    @Inject
    lateinit var publishNavigator: PublishNavigator

    private var textWatcher: TextWatcher? = null
    /**
     * Index into textPlaceHolders of the slot being edited; set by showTextHolder and read by
     * setCurrentDesc, showInputAsText and the observer's reload path.
     */
    private var currentIndex: Int = 0
    /**
     * Input longer than this is cut in onTextChanged: pasting 25 characters leaves the first 20.
     */
    private val maxTextLength: Int = 20
    /**
     * Created on first use with this fragment as its listener; onViewPrepared sets the same
     * listener again.
     */
    private val textHolderAdapter by lazy {
        TextHolderAdapter(this)
    }
    /**
     * Empty until the first successful photo list state, when it is replaced by a copy of
     * publishViewModel.textPlaceHolder.
     */
    private var textPlaceHolders: List<TextPlaceHolder> = mutableListOf()
    internal var inputEnabled = true

    /**
     * Returning true consumes back, so the page only closes through a choice in the exit dialog.
     */
    override fun onBackPressed(): Boolean {
        showExitConfirmDialog()
        return true
    }

    override fun getLayoutId(): Any {
        return R.layout.publish_fragment_edit_text
    }

    // 显示退出提示弹窗：第一个回调保存后退出，第二个回调清除已保存数据后退出
    internal fun showExitConfirmDialog(): Dialog {
        return saveIfSavePostWhenExit({
            publishViewModel.saveSelfIntroductionToLocal(0)
            publishNavigator.exitPage(true)
        }, {
            publishViewModel.cleanSelfIntroductionSavedData()
            publishNavigator.exitPage(true)
        })
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        val toolbar = requireView().findViewById<AppNavigationBar>(R.id.nvTitle)
        toolbar.setTintColor(R.color.white)
        toolbar.setOnBackClick(BackClickAction(this))
        toolbar.setOnTitleClick(TitleClickAction(this))
        toolbar.setOnRightClick(RightClickAction(this))
        toolbar.setOnRightIconClick(RightIconClickAction(this))
        toolbar.setDividerVisibility(View.VISIBLE)

        val rvTextHolder = requireView().findViewById<RecyclerView>(R.id.rvTextHolder)
        rvTextHolder.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvTextHolder.addItemDecoration(ui.widget.recycler.decoration.SpaceItemDecoration(Preconditions.dpToPx(5)))
        textHolderAdapter.setOnTextHolderListener(this)
        rvTextHolder.adapter = textHolderAdapter

        // Kept in a field so onDestroy can remove the same instance.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or null text needs no length check.
                if (s.isNullOrEmpty()) {
                    return
                }
                // 超出字数上限时截断并提示
                if (s.length > maxTextLength) {
                    // setText re-enters this watcher with exactly 20 characters, which is not over
                    // the limit, so the truncation runs only once per overflow.
                    val ed = requireView().findViewById<EditText>(R.id.etTextInput)
                    ed.setText(s.subSequence(0, maxTextLength).toString())
                    // Puts the cursor at the end; valid because the text is now exactly
                    // maxTextLength long.
                    ed.setSelection(maxTextLength)
                    this@EditTextFragment.showTipsDialog {
                        setMessage("最多可输入${maxTextLength}个字")
                        setIcon(R.drawable.icon_comment_bg2)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }

        val editText = requireView().findViewById<EditText>(R.id.etTextInput)
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * Selecting a slot in the list scrolls it into view and switches back to the input box with
     * the keyboard.
     */
    override fun onPositionSelected(pos: Int) {
        requireView().findViewById<RecyclerView>(R.id.rvTextHolder).scrollToPosition(pos)
        updateKeyboard(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading shows the loading dialog, any finished non-success state just dismisses it, and
        // success runs setup in a coroutine.
        publishViewModel.photoListState.observe(this) {
            if (!it.isLoading()) {
                if (it.isSuccess()) {
                    lifecycleScope.launch {
                        dismissLoadingDialog()
                        Timber.d("media data = $it")
                        val data = it.data().toListData()
                        // An empty media list leaves the page unchanged apart from dismissing the
                        // dialog.
                        if (data.isNotEmpty()) {
                            textPlaceHolders = publishViewModel.textPlaceHolder.toMutableList()
                            // A non-empty adapter means setup already ran for an earlier emission,
                            // so only the cover of currentIndex and the list are refreshed, and
                            // listeners are not registered again.
                            if (textHolderAdapter.getDataSize() > 0) {
                                val holder = textPlaceHolders[currentIndex]
                                loadCoverImage(holder.coverUrl)
                                textHolderAdapter.setData(textPlaceHolders)
                                return@launch
                            }

                            val holdersSize = textPlaceHolders.size
                            // 为每个文字占位设置封面：有对应素材时用素材路径，否则用模板封面
                            val dataSize = data.size
                            // With 3 slots and 2 media items, slots 0 and 1 get the media URIs and
                            // slot 2 gets the template's textPlace[2] cover, or null if the
                            // template has none there.
                            for (idx in 0 until holdersSize) {
                                if (idx >= dataSize) {
                                    textPlaceHolders[idx].coverUrl = publishViewModel.template?.textPlace?.getOrNull(idx)?.coverUrl
                                } else {
                                    val url = (data[idx] as PublishMedia).uri.toString()
                                    textPlaceHolders[idx].coverUrl = url
                                }
                            }

                            // Setup always starts on slot 0, matching the initial currentIndex of
                            // 0.
                            val firstHolder = textPlaceHolders[0]
                            loadCoverImage(firstHolder.coverUrl)
                            val initialText = firstHolder.desc
                            // 显示文本框的文字
                            requireView().findViewById<TextView>(R.id.tvTextShow).text = initialText
                            // 设置输入框的文字
                            setInputText(firstHolder.desc)

                            // Tapping outside the text hides the keyboard; tapping the shown text
                            // switches back to editing.
                            requireView().findViewById<FrameLayout>(R.id.textContainer).setDebouncedClick {
                                updateKeyboard(false)
                            }
                            requireView().findViewById<TextView>(R.id.tvTextShow).setDebouncedClick {
                                updateKeyboard(true)
                            }
                            com.qmuiteam.qmui.util.QMUIKeyboardHelper.setVisibilityEventListener(requireActivity(), KeyboardVisibilityListener(this@EditTextFragment))
                            textHolderAdapter.setData(textPlaceHolders)
                            // Pauses through Preconditions.delay(200L) inside the coroutine, after
                            // the list is filled, before opening the keyboard.
                            Preconditions.delay(200L)
                            updateKeyboard(true)
                        }
                    }
                } else {
                    dismissLoadingDialog()
                }
            } else {
                showLoadingDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses view? because the view may already be gone here, in which case the listener is not
        // removed.
        val editText = view?.findViewById<EditText>(R.id.etTextInput)
        editText?.removeTextChangedListener(textWatcher)
    }

    /**
     * 显示或隐藏键盘
     */
    internal fun updateKeyboard(visible: Boolean) {
        // Showing swaps the static text for the input box, but focus and the soft keyboard are
        // only requested while the fragment is visible. Hiding only closes the keyboard and leaves
        // both views as they are; showInputAsText does the swap back.
        if (visible) {
            requireView().findViewById<TextView>(R.id.tvTextShow).makeGone()
            requireView().findViewById<EditText>(R.id.etTextInput).makeVisible()
            if (isVisible) {
                requireView().findViewById<EditText>(R.id.etTextInput).apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                SoftKeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.etTextInput))
            }
        } else {
            SoftKeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.etTextInput))
        }
    }

    /**
     * Null or empty clears the box. Otherwise the cursor goes to the end, and a failure there is
     * reported to CrashReport instead of being thrown. Setting text runs textWatcher, so a text
     * over 20 characters is cut.
     */
    private fun setInputText(text: String?): Unit {
        if (text.isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.etTextInput).setText("")
        } else {
            requireView().findViewById<EditText>(R.id.etTextInput).setText(text)
            try {
                requireView().findViewById<EditText>(R.id.etTextInput).setSelection(
                    requireView().findViewById<EditText>(
                        R.id.etTextInput).text.length)
            } catch (e: Exception) {
                CrashReport.postCatchedException(RuntimeException("EditText.setSelection error", e))
            }
        }
    }

    /**
     * Called by the adapter when a slot is shown; currentIndex is updated before the input is
     * reloaded, so later setCurrentDesc calls write into the new slot.
     */
    override fun showTextHolder(position: Int, text: String?, coverUrl: String?) {
        requireView().findViewById<RecyclerView>(R.id.rvTextHolder).scrollToPosition(position)
        currentIndex = position
        // 更新底部预览图
        ImageLoaderProvider.get().display(requireView().findViewById<ImageView>(R.id.ivBottomCover), coverUrl)
        // 更新当前文案
        requireView().findViewById<TextView>(R.id.tvTextShow)?.text = text
        setInputText(text)
    }

    internal fun setCurrentDesc(desc: String?) {
        // Out-of-range indexes, including any call before the slot list is filled, are ignored; a
        // null desc is stored as an empty string.
        if (currentIndex >= 0 && currentIndex < textPlaceHolders.size) {
            textPlaceHolders[currentIndex].desc = desc.orEmpty()
        }
    }

    private fun loadCoverImage(coverUrl: String?) {
        ImageLoaderProvider.get().display(requireView().findViewById<ImageView>(R.id.ivBottomCover), coverUrl)
    }

    /**
     * The input kept as the current slot's text and shown in place of the input box.
     */
    internal fun showInputAsText() {
        // Commits the typed text to the current slot, shows it in place of the input box and
        // refreshes that slot's row in the list.
        val text = requireView().findViewById<EditText>(R.id.etTextInput).text.toString()
        setCurrentDesc(text)
        requireView().findViewById<TextView>(R.id.tvTextShow).apply {
            this.text = text
            makeVisible()
        }
        requireView().findViewById<EditText>(R.id.etTextInput).makeGone()
        textHolderAdapter.notifyItemChanged(currentIndex)
    }

    /**
     * The template's video editing page over this one, with the text written so far kept.
     */
    internal fun openVideoPage() {
        // Saves the text still in the input box first, so the list handed on holds the latest
        // edit; with no view this step is skipped.
        view?.let { setCurrentDesc(it.findViewById<EditText>(R.id.etTextInput).text.toString()) }
        // The same slot list goes both to setTextPlaceInfo and, as a copy, to the template's
        // textPlace.
        publishViewModel.setTextPlaceInfo(textPlaceHolders)
        publishViewModel.template?.textPlace = textPlaceHolders.toMutableList()
        val manager = requireActivity().supportFragmentManager
        // Committing after the activity state is saved would throw, so the page is then not
        // opened.
        if (manager.isStateSaved) return
        manager.beginTransaction().run {
            FragmentSwitcher(manager, this).addNewFragmentToView(EditVideoFragment())
            commit()
        }
    }
}
