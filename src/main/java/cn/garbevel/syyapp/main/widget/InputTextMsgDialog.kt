/*
 * A bottom-anchored comment input dialog that restores a draft message with its @-mentions of
 * group members, then hands editing, sending and dismissal to separate listener objects. The
 * constructor does all setup in a fixed order: it decides which members still need mention spans,
 * works out the starting cursor, loads the draft into the edit text and inserts the mentions. Only
 * after that does it attach the text watcher, cursor listener, key listeners and input filter, so
 * none of them sees the restored text. Callers set and read the @ index, offset and keep-reply
 * flag, and register an InputListener that is told when the dialog is dismissed.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.comment.mention.MentionSpanManager
import cn.garbevel.syyapp.main.presentation.comment.mention.MentionState

import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeVisible
import com.app.base.AppContext
import com.app.base.data.models.SimpleGroupUser
import com.app.base.widget.view.CursorObserveEditText
import com.tencent.bugly.crashreport.CrashReport

import app.log.Logger

import me.bribevan.widget.common.XngTextView

/**
 * An initialCursor below zero puts the cursor at the end of the draft. hasReply turns on the extra
 * checks in init on the first entry of members.
 */
class InputTextMsgDialog(
        mContext: Context,
        mNickName: String,
        inputMessage: CharSequence,
        initialCursor: Int,
        insertAtOnEmpty: Boolean,
        members: List<SimpleGroupUser>,
        themeResId: Int,
        hasReply: Boolean,
        onTextChangingListener: TextChangeListener
) : AppCompatDialog(mContext, themeResId) {

    private val context: Context

    private val replyName: String
    private var inputMessage: CharSequence
    private val initialCursor: Int
    private val insertAtOnEmpty: Boolean
    private var atEnabled: Boolean = false
    /**
     * atIndex and atOffset are only stored and returned through the accessors below; nothing in
     * this class reads them.
     */
    private var atIndex: Int = 0
    private var atOffset: Int = 0

    private var keepReply: Boolean = false
    private val mentionState = MentionState()
    private val mentionManager = MentionSpanManager()

    private val members: List<SimpleGroupUser>
    private val hasReply: Boolean
    /**
     * Hold the selection widened to whole mention spans, as computed by refreshSpanRange; -1 means
     * no mention touches the selection.
     */
    private var spanStart: Int = 0
    private var spanEnd: Int = 0
    /**
     * Tracks the insertion point while init rebuilds the draft; refreshSpanRange later reads it,
     * with selectionEnd, as the current selection bounds.
     */
    private var cursorIndex: Int = 0
    private var selectionEnd: Int = 0

    private var replyNameView: TextView? = null
    private var inputRel: RelativeLayout? = null
    private lateinit var inputMethodManager: InputMethodManager
    private var textWatcher: TextWatcher? = null
    private var state: Int = 0

    /**
     * 弹窗输入事件监听.
     */
    private var inputListener: InputListener? = null

    private var textChangeListener: TextChangeListener

    interface InputListener {
        fun dismiss()
        fun onAtChanged(atIndex: Int, enabled: Boolean)
        fun onSend(inputMessage: CharSequence, pendingMembers: List<SimpleGroupUser>)
    }

    interface TextChangeListener {
        fun onTextChanged(text: CharSequence)
    }

    override fun dismiss() {
        super.dismiss()
        state = 0

        if (inputListener != null) {
            inputListener!!.dismiss()
        }
    }

    /**
     * A separate list filled from members, so removals in init leave the caller's list untouched;
     * after init it holds only the members whose spans were inserted.
     */
    private val pendingMembers = ArrayList<SimpleGroupUser>()

    init {
        context = mContext
        this.replyName = mNickName
        this.inputMessage = inputMessage
        this.initialCursor = initialCursor
        this.insertAtOnEmpty = insertAtOnEmpty
        this.members = members
        this.hasReply = hasReply
        textChangeListener = onTextChangingListener
        this.spanStart = -1
        this.spanEnd = -1

        // 设置弹窗动画
        window!!.setWindowAnimations(R.style.main_menu_animstyle)
        // 设置布局
        pendingMembers.addAll(members)
        setContentView(R.layout.main_comment_input_pop)

        // 恢复@关系
        var fillRelations = false
        if (this.hasReply) {
            // In reply mode, a first member equal to the signed-in user is dropped, so the user's
            // own name is not mentioned.
            if (pendingMembers.isNotEmpty() && TextUtils.equals(pendingMembers[0].userId, AppContext.appDataSource().user().id)) {
                pendingMembers.removeAt(0)
            }
            // If the draft already starts with @ plus the first member's name, that mention is
            // taken as present and dropped. Otherwise fillRelations sets the cursor to 0, so every
            // mention goes in ahead of the draft.
            if (this.inputMessage.isNotEmpty() && pendingMembers.isNotEmpty()) {
                if (!this.inputMessage.startsWith("@" + pendingMembers[0].name)) {
                    fillRelations = true
                } else {
                    pendingMembers.removeAt(0)
                }
            }
        }
        // Example: draft "hi" with initialCursor -1 gives cursor 2; with fillRelations set, the
        // cursor is 0 whatever initialCursor is.
        cursorIndex = if (fillRelations) 0
        else if (this.initialCursor >= 0) this.initialCursor
        else this.inputMessage.length
        // Cleared before the editable factory is swapped, so the draft set below is built by the
        // mention-aware factory.
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.setText("")
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.setEditableFactory(
                com.iyao.eastat.EditableFactoryWrapper(com.iyao.eastat.provider.ClassProvider(com.iyao.eastat.span.MentionSpan::class)))
        mentionManager.setState(mentionState)
        if (pendingMembers.isNotEmpty() && this.inputMessage.isNotEmpty()) {
            // A draft ending in a bare @ loses that @ when mentions are about to be restored, and
            // the cursor is clamped to the shorter text: "hi @" with cursor 4 becomes "hi " with
            // cursor 3.
            if (this.inputMessage.lastIndexOf("@") == this.inputMessage.length - 1) {
                this.inputMessage = this.inputMessage.subSequence(0, this.inputMessage.length - 1)
                cursorIndex = cursorIndex.coerceAtMost(this.inputMessage.length)
            }
        }
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.setText(this.inputMessage)
        mentionManager.bind(findViewById<CursorObserveEditText>(R.id.messageInput))

        replyNameView = findViewById<TextView>(R.id.commentTvReplayName)
        //at 恢复
        var spannable: Editable = findViewById<AppCompatEditText>(R.id.messageInput)!!.text ?: SpannableStringBuilder("")
        if (pendingMembers.isNotEmpty()) {
            try {
                pendingMembers.forEach { m ->
                    spannable = spannable.insert(cursorIndex, mentionManager.newSpannable(m))
                    // The cursor moves past the mention, counted as one character plus the name,
                    // then past the added space. Starting at 0, a member named Ann leaves it at 5.
                    // The listener gets the text after each member.
                    cursorIndex += 1 + m.name.length
                    spannable = spannable.insert(cursorIndex, " ")
                    cursorIndex++
                    textChangeListener.onTextChanged(spannable)
                }
                findViewById<CursorObserveEditText>(R.id.messageInput)
                        .setSelection(cursorIndex, cursorIndex)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                CrashReport.postCatchedException(RuntimeException("spannable insert error:", e))
            }

        } else if (insertAtOnEmpty) {
            // When no mentions are restored, insertAtOnEmpty adds one @ at the cursor, whether or
            // not the draft is empty.
            try {
                spannable = spannable.insert(cursorIndex, "@")
                cursorIndex++
                textChangeListener.onTextChanged(spannable)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(RuntimeException("spannable insert error2222:", e))
            }

        }
        // 设置用户名
        if (!TextUtils.isEmpty(replyName)) {
            // The reply header is shown only for a non-empty name; otherwise it keeps the
            // visibility the layout gives it.
            findViewById<LinearLayout>(R.id.llReply).also {
                it.makeVisible()
            }
            replyNameView!!.text = replyName
        }
        this.inputRel = findViewById<RelativeLayout>(R.id.commentInputRel)
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.requestFocus()
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        findViewById<AppCompatImageView>(R.id.ivAt)!!.setOnClickListener(AtClickListener(this))
        findViewById<RelativeLayout>(R.id.commentInputRel)!!.setOnClickListener(EmptyClickListener)
        findViewById<XngTextView>(R.id.ivSendComment)!!.setOnClickListener(SendClickListener(this))
        // 监听消息输入的改变
        textWatcher = MessageTextWatcher(this)
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.addTextChangedListener(textWatcher)

        findViewById<CursorObserveEditText>(R.id.messageInput)
                .addCursorChangeListener(CursorChangeListener(this))

        findViewById<CursorObserveEditText>(R.id.messageInput)!!.setOnKeyListener(EnterKeyListener(this))

        val mentionFilter = MentionInputFilter(this)
        // This replaces any filters already on the edit text with the mention filter alone.
        findViewById<CursorObserveEditText>(R.id.messageInput)!!.filters = arrayOf(mentionFilter)

        inputRel!!.addOnLayoutChangeListener(LayoutChangeListener(this))

        this.setOnKeyListener(BackKeyListener(this))
        this.setCanceledOnTouchOutside(true)
        // 设置window属性
        window!!.setGravity(Gravity.BOTTOM)
        val display = window!!.windowManager.defaultDisplay
        val lp = window!!.attributes
        // A full-width, content-height window pinned to the bottom, with the soft keyboard asked
        // to show when it opens.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        this.setCancelable(true)
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }


    override fun show() {
        super.show()
        // After showing, a click on the input row's grandparent, if it is a View, dismisses the
        // dialog.
        findViewById<RelativeLayout>(R.id.commentInputRel)!!.parent?.parent?.apply {
            if (this is View) {
                setOnClickListener(object : android.view.View.OnClickListener {
                    override fun onClick(v: android.view.View?) {
                        this@InputTextMsgDialog.dismiss()
                    }
                })
            }
        }
    }

    fun setAtIndex(atIndex: Int) {
        this.atIndex = atIndex
    }

    fun setAtEnabled(atEnabled: Boolean) {
        this.atEnabled = atEnabled
        // Disabling hides the @ button; passing true later does not show it again.
        if (!atEnabled) {
            findViewById<AppCompatImageView>(R.id.ivAt)!!.makeGone()
        }
    }

    fun getAtIndex(): Int = atIndex


    fun getInputRel(): RelativeLayout? {
        return inputRel
    }

    fun getAtOffset(): Int {
        return atOffset
    }

    fun isKeepReply(): Boolean {
        return keepReply
    }

    fun setAtOffset(atOffset: Int) {
        this.atOffset = atOffset
    }


    fun setReplyNameVisible(visible: Boolean) {
        replyNameView?.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun refreshSpanRange() {
        val text = findViewById<AppCompatEditText>(R.id.messageInput)!!.text!!
        val allMembers = text.getSpans(0, findViewById<CursorObserveEditText>(R.id.messageInput)!!.length(), SimpleGroupUser::class.java)
        var matched = false
        spanStart = -1
        spanEnd = -1
        for (mem in allMembers) {
            val start = text.getSpanStart(mem)
            val end = text.getSpanEnd(mem)
            // With a caret, the first span containing it sets both bounds, and the loop stops
            // there.
            if (cursorIndex == selectionEnd) {
                if (start <= cursorIndex && end >= cursorIndex) {
                    spanStart = start
                    spanEnd = end
                    matched = true
                    Logger.debug(">>>>匹配上群员:${mem.name}")
                    break
                }
            } else {
                // With a range, a span holding the start sets spanStart and a span holding the end
                // sets spanEnd; later matching spans overwrite earlier ones.
                if (start <= cursorIndex && end >= cursorIndex) {
                    spanStart = start
                    matched = true
                }

                if (start <= selectionEnd && end >= selectionEnd) {
                    spanEnd = end
                    matched = true
                }

                // Any bound still unset falls back to the raw selection edge. These defaults are
                // dropped below if no span matched.
                if (spanStart < 0) {
                    spanStart = cursorIndex
                }
                if (spanEnd < 0) {
                    spanEnd = selectionEnd
                }
            }

        }
        // Without spans, or with a selection touching none, both bounds end at -1.
        if (!matched) {
            spanStart = -1
            spanEnd = -1
        }
    }

    fun setKeepReply(keepReply: Boolean) {
        this.keepReply = keepReply
    }

    /**
     * 输入框中已@的群员数量.
     */
    private fun getMentionCount(): Int {
        // Counts SimpleGroupUser spans over the whole text; returns 0 when the text is null or has
        // none.
        val text = findViewById<AppCompatEditText>(R.id.messageInput)!!.text
        var count = 0
        if (text != null) {
            val spans = text.getSpans(0, findViewById<CursorObserveEditText>(R.id.messageInput)!!.length(), SimpleGroupUser::class.java)
            if (spans != null && spans.isNotEmpty()) {
                count = spans.size
            }
        }
        return count
    }

    fun setInputHint(hint: String?) {
        if (findViewById<CursorObserveEditText>(R.id.messageInput) != null) {
            findViewById<CursorObserveEditText>(R.id.messageInput).also {
                it.hint = hint
            }
        }
    }

    fun setInputListener(ls: InputListener?) {
        this.inputListener = ls
    }
}
