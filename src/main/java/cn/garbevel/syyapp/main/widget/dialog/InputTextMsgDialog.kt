/*
 * Shows a bottom-anchored input dialog for writing a comment, preloaded with a draft message and
 * with group members inserted as mention spans. It reports sending, the @ button, a typed "@", the
 * audio button and every dismiss to a listener. The constructor trims the members to fit 500
 * characters and adjusts them for replies. It then writes the draft, inserts the mentions at
 * cursorIndex and wires the watcher, filters and click handlers. The text watcher, the selection
 * listener and matchMentionAtCursor share cursorIndex, selectionEnd and spanStart/spanEnd. The
 * send listener is null while init runs and is attached later through setTextSendListener, so
 * every handler checks it first.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Display
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.CommonHelpers
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.comment.mention.DefaultMentionFormatter
import cn.garbevel.syyapp.main.presentation.comment.mention.DelegatingMentionFormatter
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.SimpleGroupUser
import com.app.base.widget.view.CursorObserveEditText
import com.blankj.utilcode.util.ScreenUtils
import com.iyao.eastat.EditableFactoryWrapper
import com.iyao.eastat.provider.ClassProvider
import com.iyao.eastat.span.MentionSpan
import com.tencent.bugly.crashreport.CrashReport
import me.bribevan.widget.common.XngConstraintLayout
import me.bribevan.widget.common.XngTextView

/**
 * inputMessage is the draft to restore. index is where mentions go, and a negative value means the
 * draft's end. inputAt inserts a bare "@" when there are no members to insert. clickReply turns on
 * the reply handling of the member list.
 */
class InputTextMsgDialog(
    private val mContext: Context,
    private val mNickName: String,
    private var inputMessage: CharSequence,
    private val index: Int,
    private val inputAt: Boolean,
    private val members: List<SimpleGroupUser>,
    theme: Int,
    private val clickReply: Boolean,
    onTextChangingListener: OnTextChangingListener
) : AppCompatDialog(mContext, theme) {

    /**
     * Gates the input filter that closes the dialog when "@" is typed; only setAtAllowed changes
     * it.
     */
    private var isAtAllowed = false
    /**
     * Subtracted from nothing and added to the shown character count; this class only ever resets
     * it to 0, in dismiss.
     */
    internal var pendingCount = 0
    /**
     * During init this is the insertion point for mentions; afterwards the selection listener
     * keeps it equal to the selection start.
     */
    internal var cursorIndex = 0

    internal var selectionEnd = 0
    internal var inputLimit = 0
    internal var inputFlag = 0

    internal var isReplyEnabled = false

    internal var textSendListener: OnTextSendListener? = null
    private val textChangingListener: OnTextChangingListener
    private val mentionFactory: DefaultMentionFormatter = DefaultMentionFormatter()
    private val mentionHelper: DelegatingMentionFormatter = DelegatingMentionFormatter()
    /**
     * -1 means no mention lies under the cursor; otherwise matchMentionAtCursor stores the matched
     * range here.
     */
    internal var spanStart = -1
    internal var spanEnd = -1
    private var textWatcher: TextWatcher? = null

    /**
     * Members that fit the length limit, after reply handling; these are the ones inserted as
     * mentions.
     */
    private var atUserList: MutableList<SimpleGroupUser>

    private lateinit var inputMethodManager: InputMethodManager

    // UI
    private var replyNameView: TextView? = null
    internal var inputRootLayout: RelativeLayout? = null

    internal var isKeepOpen = false

    init {
        textChangingListener = onTextChangingListener
        atUserList = ArrayList()

        window!!.setWindowAnimations(R.style.main_menu_animstyle)

        // Keep only as many members as fit into the 500 character limit together with the message
        val messageLength: Int = inputMessage.length
        // Each member costs the length of "@name ", its name plus 2. Example: a 490-character
        // draft with "Ann" (5) and "Bob" (5) reaches exactly 500 and keeps both; a third member
        // "Cy" (4) would reach 504, so targetSize becomes 2 and the tip is shown.
        var totalLen = 0
        var targetSize = members.size
        for ((position, s) in members.withIndex()) {
            totalLen += "@${s.name} ".length
            if (messageLength + totalLen > 500) {
                BaseTipsManager.showMessage("最多输入500字")
                targetSize = position
                break
            }
        }
        atUserList.addAll(members.subList(0, targetSize))

        setContentView(R.layout.main_comment_input_pop)

        // On reply: drop the current user; if the message does not start with the first mention,
        // the mentions go to the start of the message, otherwise the first mention is already present
        val hasDeleteCurrentUser: Boolean
        // On a reply the current user is removed from the head. If the draft does not already
        // start with "@" plus the next member's name, the flag is set so mentions go to position
        // 0. If it does, that member is removed because it is already present.
        if (clickReply) {
            if (atUserList.isNotEmpty() && CommonHelpers.isCurrentUser(atUserList[0].userId)) {
                atUserList.removeAt(0)
            }
            hasDeleteCurrentUser = if (inputMessage.isNotEmpty() && atUserList.isNotEmpty()) {
                if (!inputMessage.startsWith("@" + atUserList[0].name)) {
                    true
                } else {
                    atUserList.removeAt(0)
                    false
                }
            } else {
                false
            }
        } else {
            hasDeleteCurrentUser = false
        }
        // Example: with draft "hi", an index of -1 gives 2 and an index of 5 is clamped to 2.
        cursorIndex = if (hasDeleteCurrentUser) {
            0
        } else {
            if (index < 0) {
                inputMessage.length
            } else {
                // the @ button hands its mention count as the index: never past the message's end
                index.coerceAtMost(inputMessage.length)
            }
        }
        // The text is cleared before the factory is installed, so the later setText builds its
        // Editable through that factory.
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.setText("")
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.setEditableFactory(
                EditableFactoryWrapper(
                        ClassProvider(
                                MentionSpan::class
                        )
                )
        )
        mentionHelper.delegate = mentionFactory

        // A draft ending in "@" loses that "@" when members will be inserted, so no stray "@" sits
        // before them; the cursor is re-clamped to the shorter text.
        if (atUserList.isNotEmpty() && inputMessage.isNotEmpty() && inputMessage.lastIndexOf("@") == inputMessage.length - 1) {
            inputMessage = inputMessage.subSequence(0, inputMessage.length - 1)
            cursorIndex = cursorIndex.coerceAtMost(inputMessage.length)
        }
        // The length filter is installed only further down, so this setText keeps a longer draft
        // whole and only the tip is shown.
        if (inputMessage.length > 500) BaseTipsManager.showMessage("最多输入500字")
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.setText(inputMessage)

        mentionHelper.prepareEditText(findViewById<CursorObserveEditText>(R.id.messageInput)!!)

        replyNameView = findViewById(R.id.commentTvReplayName)

        // insert mutates the EditText's own Editable, so the reassignments keep referring to the
        // same text.
        var content: Editable = findViewById<CursorObserveEditText>(R.id.messageInput)!!.text ?: SpannableStringBuilder("")
        if (atUserList.isNotEmpty()) {
            try {
                atUserList.forEach {
                    // After each insert the cursor moves past 1 + name length characters and then
                    // the space. Example: cursor 0 and "Ann" put the mention at 0..4 and a space
                    // at 4, leaving the cursor at 5.
                    content = content.insert(cursorIndex, mentionHelper.buildSpannedName(it))
                    cursorIndex += 1 + it.name.length
                    content = content.insert(cursorIndex, " ")
                    cursorIndex += 1

                    // The listener sees the text after each single mention, not only once at the
                    // end.
                    textChangingListener.onTextChanging(content)
                }
                findViewById<EditText>(R.id.messageInput)!!.setSelection(cursorIndex, cursorIndex)
            } catch (t: IndexOutOfBoundsException) {
                t.printStackTrace()
                CrashReport.postCatchedException(
                        RuntimeException(
                                "spannable insert error:",
                                t
                        )
                )
            }
        } else {
            try {
                // Without members, inputAt leaves a bare "@" at the cursor for the user to
                // continue.
                if (inputAt) {
                    content = content.insert(cursorIndex, "@")
                    cursorIndex += 1
                    textChangingListener.onTextChanging(content)
                }
            } catch (e: Exception) {
                CommonHelpers.reportCaughtException(e, "spannable insert error2222:", e)
            }
        }

        // The counter appears once the text reaches 450 characters.
        if (findViewById<AppCompatEditText>(R.id.messageInput)!!.text?.length ?: 0 >= 450) {
            ViewUtils.visible(findViewById<TextView>(R.id.tvInputCnt)!!)
            findViewById<TextView>(R.id.tvInputCnt)!!.text = "${inputMessage.length}/500"
        } else {
            ViewUtils.gone(findViewById<TextView>(R.id.tvInputCnt)!!)
        }
        // The reply row is shown only for a non-empty nickname.
        if (!TextUtils.isEmpty(mNickName)) {
            ViewUtils.visible(findViewById<LinearLayout>(R.id.llReply)!!)
            replyNameView!!.text = mNickName
        }
        inputRootLayout = findViewById(R.id.commentInputRel)

        findViewById<CursorObserveEditText>(R.id.messageInput)!!.requestFocus()

        inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Closes the dialog and asks the listener to pick a member. It passes the current mention
        // count plus one and true to mark the button as the source.
        findViewById<AppCompatImageView>(R.id.ivAt)!!.setOnClickListener {
            dismiss()
            if (textSendListener != null) {
                textSendListener!!.onInputChanged(countMentions() + 1, true)
            }
        }

        // A click listener that does nothing consumes taps on the input area, so they do not reach
        // the outer view that show() makes dismiss the dialog.
        findViewById<RelativeLayout>(R.id.commentInputRel)!!.setOnClickListener { }

        // The dialog is dismissed first, but the EditText's text can still be read afterwards.
        findViewById<XngTextView>(R.id.ivSendComment)!!.setOnClickListener {
            dismiss()
            val text: Editable = findViewById<CursorObserveEditText>(R.id.messageInput)!!.text ?: SpannableStringBuilder("")
            // Mentions are read back as SimpleGroupUser spans, so only mentions still attached as
            // spans are sent, each with its place in the text.
            val mentions: List<SimpleGroupUser> = text.getSpans(0, text.length, SimpleGroupUser::class.java).toList()
                .onEach { it.startIndex = text.getSpanStart(it); it.endIndex = text.getSpanEnd(it) }
            textSendListener?.onSendText(text, mentions)
        }
        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val editable: Editable = findViewById<AppCompatEditText>(R.id.messageInput)!!.text ?: return
                textChangingListener.onTextChanging(editable)
                if (editable.toString().isEmpty()) {
                    ViewUtils.gone(findViewById<TextView>(R.id.tvInputCnt)!!)
                    return
                }

                // The shown count is length plus pendingCount minus mention spans. Example: 460
                // characters, pendingCount 0 and 2 mentions show "458/500".
                if (editable.length + (pendingCount - countMentions()) >= 450) {
                    ViewUtils.visible(findViewById<TextView>(R.id.tvInputCnt)!!)
                    findViewById<TextView>(R.id.tvInputCnt)!!.text =
                            "${editable.length + pendingCount - countMentions()}/500"
                } else {
                    ViewUtils.gone(findViewById<TextView>(R.id.tvInputCnt)!!)
                }
                // An "@" typed right before a non-space character gets a space after it. Example:
                // "a@b" with the cursor at 2 becomes "a@ b", and the cursor moves to 3. The insert
                // re-enters this watcher, which then finds a space after the cursor and stops.
                if (editable.isNotEmpty() && cursorIndex > 0 && cursorIndex < editable.length && editable[cursorIndex - 1] == '@' && editable[cursorIndex] != ' ') {
                    editable.insert(cursorIndex, " ")
                    cursorIndex += 1
                }
            }
        }
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.addTextChangedListener(textWatcher!!)
        // Only a collapsed cursor away from position 0 triggers the mention lookup.
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.setOnSelectionChangeListener(object : CursorObserveEditText.OnSelectionChangeListener {
            override fun onSelectionChanged(selectionStart: Int, selectionEnd: Int) {
                cursorIndex = selectionStart
                this@InputTextMsgDialog.selectionEnd = selectionEnd
                if (selectionStart == selectionEnd && selectionStart != 0) {
                    matchMentionAtCursor()
                }
            }
        })

        // Returning null keeps the input unchanged. When "@" is allowed and exactly "@" is
        // entered, the dialog closes and the listener is asked with false, marking typing as the
        // source. This filter runs before the 500-character LengthFilter.
        val atMentionFilter = InputFilter { source, _, _, _, _, _ ->
            if (isAtAllowed && source.toString() == "@") {
                dismiss()
                textSendListener?.onInputChanged(countMentions() + 1, false)
            }
            null
        }
        findViewById<EditText>(R.id.messageInput)!!.filters = arrayOf(atMentionFilter, InputFilter.LengthFilter(500))
        // When the input area's bottom edge moves up, focus returns to the text field.
        inputRootLayout!!.addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            if (bottom < oldBottom) {
                findViewById<AppCompatEditText>(R.id.messageInput)!!.requestFocus()
            }
        }

        // Back goes through the overridden dismiss, so the listener is notified as on any other
        // close.
        setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    return true
                }
                return false
            }
        })
        setCanceledOnTouchOutside(true)

        ViewUtils.onClick(findViewById<AppCompatImageView>(R.id.ivAudio)!!) {
            dismiss()
            textSendListener?.onAudioClick()
        }

        // The window is full screen width, sized to its content, pinned to the bottom and opens
        // with the keyboard visible.
        window!!.setGravity(Gravity.BOTTOM)
        val m: Display = window!!.windowManager.defaultDisplay
        val p: WindowManager.LayoutParams = window!!.attributes
        p.width = ScreenUtils.getScreenWidth()
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = p
        setCancelable(true)
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * Counts SimpleGroupUser spans over the whole text; null text or no spans give 0.
     */
    private fun countMentions(): Int {
        val editable: Editable? = findViewById<AppCompatEditText>(R.id.messageInput)!!.text
        if (editable != null) {
            val spans = editable.getSpans(0, findViewById<CursorObserveEditText>(R.id.messageInput)!!.length(), SimpleGroupUser::class.java)
            if (!spans.isNullOrEmpty()) {
                return spans.size
            }
        }
        return 0
    }

    fun setTextSendListener(textSendListener: OnTextSendListener?) {
        this.textSendListener = textSendListener
    }

    fun setReplyNameVisible(isShow: Boolean) {
        if (replyNameView != null) {
            replyNameView!!.visibility = (if (isShow) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Closes the dialog, clears pendingCount and then tells the listener. The send, @, audio and
     * back handlers all call this.
     */
    override fun dismiss() {
        super.dismiss()
        pendingCount = 0
        if (null != textSendListener) {
            textSendListener!!.dismiss()
        }
    }

    /**
     * With a collapsed cursor, the first span whose inclusive range contains it gives both
     * spanStart and spanEnd. Example: with a span at [0,4], cursors 2 and 4 both match and give 0
     * and 4. With a range selection, the span containing the start sets spanStart and the span
     * containing the end sets spanEnd. The raw selection bounds fill in whichever side matched
     * nothing.
     */
    fun matchMentionAtCursor() {
        val editable = findViewById<AppCompatEditText>(R.id.messageInput)!!.text!!
        val spans = editable.getSpans(0, findViewById<CursorObserveEditText>(R.id.messageInput)!!.length(), SimpleGroupUser::class.java)
        var hasMatch = false
        spanStart = -1
        spanEnd = -1
        for (span in spans) {
            val start: Int = editable.getSpanStart(span)
            val end: Int = editable.getSpanEnd(span)
            if (cursorIndex != selectionEnd) {
                if (start <= cursorIndex && end >= cursorIndex) {
                    spanStart = start
                    hasMatch = true
                }
                if (start <= selectionEnd && end >= selectionEnd) {
                    spanEnd = end
                    Logger.debug(">>>>匹配上群员:" + span.name + ",startIndex=" + spanStart + ",endIndex=" + spanEnd)
                    hasMatch = true
                }
                if (spanStart < 0) {
                    spanStart = cursorIndex
                }
                if (spanEnd < 0) {
                    spanEnd = selectionEnd
                }
            } else {
                if (start <= cursorIndex && end >= cursorIndex) {
                    spanStart = start
                    spanEnd = end
                    Logger.debug(">>>>匹配上群员:" + span.name)
                    hasMatch = true
                    break
                }
            }
        }
        // When no span matched, both ends are reset to -1, which also discards the range-selection
        // fallbacks.
        if (!hasMatch) {
            spanStart = -1
            spanEnd = spanStart
        }
    }

    /**
     * inputLimit, inputFlag, keepOpen and the reply flag are only stored and returned; nothing in
     * this class acts on them.
     */
    fun getInputLimit(): Int {
        return inputLimit
    }

    fun getInputRootLayout(): RelativeLayout? {
        return inputRootLayout
    }

    fun getInputFlag(): Int {
        return inputFlag
    }

    fun isKeepOpen(): Boolean {
        return isKeepOpen
    }

    /**
     * Runs after super.show so the views are attached. A tap on the view two levels above the
     * input area closes the dialog.
     */
    override fun show() {
        super.show()
        (findViewById<RelativeLayout>(R.id.commentInputRel)!!.parent?.parent as? View)?.setOnClickListener { dismiss() }
        // The size and margin adjustments below apply only under a custom display scale.
        if (!DisplayAdapter.isCustomScale()) return
        var layoutParams = findViewById<AppCompatImageView>(R.id.ivAudio)!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = DimenUtils.dpToPx(24)
        layoutParams.height = DimenUtils.dpToPx(24)
        layoutParams.marginStart = DimenUtils.dpToPx(12)
        layoutParams = findViewById<XngConstraintLayout>(R.id.clInput)!!.layoutParams as ConstraintLayout.LayoutParams
        findViewById<XngConstraintLayout>(R.id.clInput)!!.setPadding(DimenUtils.dpToPx(12), DimenUtils.dpToPx(8), DimenUtils.dpToPx(12), DimenUtils.dpToPx(8))
        layoutParams.marginStart = DimenUtils.dpToPx(12)
        layoutParams.marginEnd = DimenUtils.dpToPx(16)
        layoutParams.goneStartMargin = DimenUtils.dpToPx(12)
        layoutParams = findViewById<AppCompatImageView>(R.id.ivAt)!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = DimenUtils.dpToPx(24)
        layoutParams.height = DimenUtils.dpToPx(24)
        layoutParams.marginEnd = DimenUtils.dpToPx(16)
        findViewById<XngTextView>(R.id.ivSendComment)!!.setPadding(DimenUtils.dpToPx(16), 0, DimenUtils.dpToPx(16), 0)
        layoutParams = findViewById<XngTextView>(R.id.ivSendComment)!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginEnd = DimenUtils.dpToPx(16)
        // The send button is 40 dp tall on large scale and 36 dp otherwise.
        layoutParams.height = DimenUtils.dpToPx(if (DisplayAdapter.isLargeScale()) 40 else 36)
    }

    fun isReplyEnabled(): Boolean {
        return isReplyEnabled
    }

    /**
     * Disabling hides the @ button; enabling again does not show it.
     */
    fun setAtAllowed(atAllowed: Boolean) {
        isAtAllowed = atAllowed
        if (!atAllowed) {
            ViewUtils.gone(findViewById<AppCompatImageView>(R.id.ivAt)!!)
        }
    }

    fun setInputLimit(inputLimit: Int) {
        this.inputLimit = inputLimit
    }

    fun setKeepOpen(isKeepOpen: Boolean) {
        this.isKeepOpen = isKeepOpen
    }

    fun setReplyEnabled(isReplyEnabled: Boolean) {
        this.isReplyEnabled = isReplyEnabled
    }

    fun setInputFlag(inputFlag: Int) {
        this.inputFlag = inputFlag
    }

    /**
     * The hint is set only when the text field is found.
     */
    fun setHint(text: String?) {
        if (findViewById<CursorObserveEditText>(R.id.messageInput) != null) {
            findViewById<EditText>(R.id.messageInput)!!.hint = text
        }
    }

    /**
     * onInputChanged gets the mention count plus one, and true when the @ button rather than a
     * typed "@" caused it. dismiss is called on each dialog dismiss.
     */
    interface OnTextSendListener {
        fun onSendText(content: CharSequence, mentions: List<SimpleGroupUser>)
        fun onInputChanged(totalInputCount: Int, isFromAtBtn: Boolean)
        fun dismiss()
        fun onAudioClick()
    }

    /**
     * Receives the text after each mention insertion during init and after every edit.
     */
    interface OnTextChangingListener {
        fun onTextChanging(editable: CharSequence)
    }
}
