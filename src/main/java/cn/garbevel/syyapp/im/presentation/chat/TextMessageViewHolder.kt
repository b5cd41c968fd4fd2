/*
 * Shows a text message, either sent or received, with long-press text selection, a copy action,
 * and a full-text dialog opened by a quick double tap. bind picks the sent or received views and
 * builds a SelectTextHelper whose listener drives the popups. The selected text is copied from
 * selectedText. An event-bus key lets other code clear every popup and selection. Views are looked
 * up through a per-holder cache.
 */
package cn.garbevel.syyapp.im.presentation.chat

import timber.log.Timber
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.ClipboardUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.livedata.base.LiveBusHolder
import com.syy.selecttext.base.OnSelectListener
import com.syy.selecttext.base.SelectTextHelper
import com.syy.selecttext.ui.SelectTextDialog
import com.syy.selecttext.ui.SelectTextTipPop

/**
 * 文本消息视图
 */
class TextMessageViewHolder(itemView: View, owner: LifecycleOwner?) : ContainerViewHolder(itemView) {
    private var selectTextHelper: SelectTextHelper? = null
    private var textView: TextView? = null
    private var msgContainer: View? = null
    private var mTextSelectTipPop: SelectTextTipPop? = null
    /**
     * Time of the last tap that armed a double tap; reset to 0 once the dialog opens.
     */
    private var clickLastTime: Long = 0L
    /**
     * Updated by onTextSelected and read by both copy actions.
     */
    internal var selectedText = ""

    init {
        // With a null owner no subscription is made, so external dismiss events are ignored. The
        // subscription is bound to the owner's lifecycle.
        owner?.let {
            val bus = LiveBusHolder.bus
            bus.bindLifecycle("receiver_select_pop_dismiss", it)
            bus.getLiveData<Boolean>("receiver_select_pop_dismiss")
                .observe(
                    it,
                    object : Observer<Boolean> {
                        override fun onChanged(isAble: Boolean) {
                            //取消选中状态
                            dismissTipPop()
                            dismissOperateWindow()
                            resetSelection()
                        }
                    })
        }
    }

    fun bind(selected: Boolean) {
        // selected chooses the sent-message views and selection colour; false chooses the received
        // ones. bind must run before any selection or copy works, because it creates
        // selectTextHelper.
        textView = getCachedView(if (selected) R.id.tvSendTextMsg else R.id.tvReceiveTextMsg) as TextView?
        msgContainer = getCachedView(if (selected) R.id.containerSendMsg else R.id.containerReceiveMsg) as FrameLayout?
        val helper = SelectTextHelper
            .Builder(textView)
            .setSelectedColor(DimenUtils.getContext().getColor(
                if (selected) R.color.text_select_bg_send
                else R.color.text_select_bg_receive)
            )
            .setScrollShow(true)
            .setSelectedAllNoPop(true)
            .addItem(
                R.drawable.ic_msg_copy,
                R.string.copy,
                object : SelectTextHelper.Builder.onSeparateItemClickListener {
                    override fun onClick() {
                        copyText(selectedText)
                    }
                }
            )
            .build()
        selectTextHelper = helper
        helper?.setSelectListener(object : OnSelectListener {
            override fun onClick(v: View) {
                // Trims characters at or below a space from both ends, the same rule as
                // String.trim. For example "  hi \n" becomes "hi". For an empty text, end starts
                // at -1, so the loop is skipped and "" is passed on.
                val s = textView?.text.toString()
                var start = 0
                var end = s.length - 1

                var findStart = false

                while (start <= end) {
                    val isBlankChar = s[if (!findStart) start else end] <= ' '
                    if (!findStart) {
                        if (!isBlankChar) findStart = true else start++
                    } else {
                        if (isBlankChar) end-- else break
                    }
                }
                s.subSequence(start, end + 1).toString().showSelectDialog()
            }

            override fun onDismissCustomPop() {
                dismissTipPop()
            }

            override fun onReset() {
                dismissOperateWindow()
            }

            override fun onScrolling() {
                dismissTipPop()
            }

            override fun onSelectAllShowCustomPop() {
                msgContainer?.let {
                    showTipPop(it)
                }
            }

            override fun onTextSelected(content: CharSequence) {
                selectedText = content.toString()
            }

        })
    }

    /**
     * A second call within 500 ms of the last one opens the dialog with this text and disarms the
     * timer, so a third tap starts a new pair. Any other call only records the time.
     */
    private fun String.showSelectDialog() {
        try {
            if (System.currentTimeMillis() - clickLastTime < 500) {
                clickLastTime = 0L
                SelectTextDialog(DimenUtils.getContext(), this)
                    .show()
            } else {
                clickLastTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            Timber.d("error: $e")
        }
    }

    /**
     * Also clears the current selection and shows a copied message.
     */
    internal fun copyText(message: String) {
        ClipboardUtils.copyText(message)
        selectTextHelper?.reset()
        BaseTipsManager.showMessage("已复制")
    }

    private fun showTipPop(anchor: View) {
        // A new popup is created on every call, anchored to the message container.
        mTextSelectTipPop = SelectTextTipPop(
            DimenUtils.getContext(),
            anchor,
            true
        )
        mTextSelectTipPop?.addItem(
            R.drawable.ic_msg_copy,
            R.string.copy,
            CopyItemClickListener(this)
        )
        mTextSelectTipPop?.show()
    }

    private fun dismissTipPop() {
        mTextSelectTipPop?.dismiss()
    }

    private fun dismissOperateWindow() {
        selectTextHelper?.dismissOperateWindow()
    }

    private fun resetSelection() {
        selectTextHelper?.reset()
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun getCachedView(id: Int): View? {
        // The cache is created on first use.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var temp = viewCache?.get(id)
        // A lookup that found nothing is stored as null, so the same id is searched again next
        // time. Without a containerView the method returns null and caches nothing.
        if (temp == null) {
            val container = containerView ?: return null
            temp = container.findViewById(id)
            viewCache?.put(id, temp)
        }
        return temp
    }
}
