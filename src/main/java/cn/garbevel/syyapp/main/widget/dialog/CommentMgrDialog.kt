/*
 * Shows a bottom-anchored dialog where the user picks one reason from a three-column grid, may add
 * a description, and submits a moderation action for one comment. The submit button's alpha
 * doubles as its enabled state. The text watcher and the reason-selection listener each set it to
 * 0.5 or 1, and the click handler reads it back to choose between showing a hint and calling
 * onSubmit. The last entry of ReportReasons.reasons needs non-blank text, so both listeners check
 * for it. The caller's lambda receives the comment id, the chosen reason's reasonType, the trimmed
 * text and the opStatus it passed in.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.home.R

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.clickWithT
import com.android.base.utils.android.views.margin2
import com.android.base.utils.android.views.size
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.widget.SimpleTextWatcher

import me.bribevan.widget.common.XngConstraintLayout
import me.bribevan.widget.common.XngTextView

/**
 * onSubmit lives only in a constructor field, so it is not restored when the system recreates the
 * fragment through the no-argument constructor.
 */
class CommentMgrDialog(private val cmtId: String, private val cmtText: String, private val opStatus: Int, private val onSubmit: (cmdId: String, reason: Int?, desc: String, opStatus: Int) -> Unit) : DialogFragment() {

    /**
     * Lazy so that requireContext() runs only after the fragment is attached, on first use in
     * onViewCreated.
     */
    private val adapter by lazy { CommentManageAdapter(requireContext()) }

    /**
     * Used when the system recreates the fragment; then the comment and the caller's callback are
     * gone, so the dialog closes in onCreate.
     */
    constructor() : this("", "", 0, { _, _, _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system rebuilt this instance with empty text and a no-op
        // callback, so it closes at once.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.style_dialog_fragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_comment_manager, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here because the dialog window exists by onStart; a null
        // window skips all layout changes.
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)

        // MATCH_PARENT width with BOTTOM gravity stretches the dialog across the screen and pins
        // it to the bottom edge, with height following the content.
        val windowParams = window.attributes.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window.attributes = windowParams

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment's own lifecycle reaches onDestroy, the dialog is dismissed with state
        // loss allowed, so closing does not fail if state was already saved.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismissAllowingStateLoss()
            }
        })

        val ivCloseDialog = view.findViewById<ImageView>(R.id.ivCloseDialog)
        ivCloseDialog.clickWithT {
            dismiss()
        }

        val tvSrcCmt = view.findViewById<TextView>(R.id.tvSrcCmt)
        tvSrcCmt.text = cmtText

        val rvItems = view.findViewById<RecyclerView>(R.id.rvItems)
        rvItems.layoutManager = (GridLayoutManager(requireContext(), 3))
        rvItems.adapter = adapter

        val etDesc = view.findViewById<EditText>(R.id.etDesc)
        etDesc.addTextChangedListener(object :SimpleTextWatcher(){

            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    val count = s.length
                    // The counter shows the current length against 100, for example 37 characters
                    // gives "37/100".
                    view.findViewById<TextView>(R.id.tvInputCnt).text = "$count/100"

                    // The last reason requires a description before submitting
                    if (adapter.selectedPosition == ReportReasons.reasons.size - 1) {
                        // Whitespace-only input counts as empty, so "   " keeps the button at 0.5.
                        // For any other reason, typing leaves the alpha as the selection listener
                        // set it.
                        val temp = etDesc.text.toString()
                        if (!TextUtils.isEmpty(temp.trim())) {
                            view.findViewById<XngTextView>(R.id.tvSubmit).alpha = 1f
                        } else {
                            view.findViewById<XngTextView>(R.id.tvSubmit).alpha = 0.5f
                        }
                    }
                }
            }
        })


        // Runs on each selection. It sets the description label to its required or optional text
        // by position, then recomputes the button alpha from the chosen item's desc.
        adapter.listener = object : OnReasonSelectedListener {
            override fun onReasonSelected(selectedItem: OptionItem) {

                if (adapter.selectedPosition == ReportReasons.reasons.size - 1) {
                    view.findViewById<TextView>(R.id.tvOpDesc).text = "详细说明（必填）"
                } else {
                    view.findViewById<TextView>(R.id.tvOpDesc).text = "详细说明（选填）"
                }

                val desc = selectedItem.desc
                // An item with an empty desc is treated as no usable choice and keeps the button
                // dimmed.
                if (TextUtils.isEmpty(desc)) {
                    view.findViewById<XngTextView>(R.id.tvSubmit).alpha = 0.5f
                } else {
                    // A match with the last reason's desc applies the same non-blank text rule as
                    // the watcher, so switching to it with an empty box dims the button.
                    if (TextUtils.equals(desc, ReportReasons.reasons.lastOrNull()?.desc)) {
                        val temp = etDesc.text.toString()
                        if (TextUtils.isEmpty(temp.trim())) {
                            view.findViewById<XngTextView>(R.id.tvSubmit).alpha = 0.5f
                        } else {
                            view.findViewById<XngTextView>(R.id.tvSubmit).alpha = 1f
                        }
                    } else {
                        view.findViewById<XngTextView>(R.id.tvSubmit).alpha = 1f
                    }
                }

            }

        }

        val tvSubmit = view.findViewById<XngTextView>(R.id.tvSubmit)
        tvSubmit.clickWithT {
            // A dimmed submit button means the input is not complete yet
            if (1 - tvSubmit.alpha > 0) {
                // Position 5 gets the first hint message, and every other position gets the
                // second.
                if (adapter.selectedPosition == 5) {
                    BaseTipsManager.showMessage("请添加说明")
                } else {
                    BaseTipsManager.showMessage("请选择违规类型")
                }
            } else {
                // The dialog is dismissed before the callback runs. The reason is looked up by the
                // adapter's selectedPosition in ReportReasons.reasons, and the text is trimmed so
                // surrounding spaces never reach the caller.
                dismiss()
                onSubmit.invoke(cmtId, ReportReasons.reasons[adapter.selectedPosition].reasonType, etDesc.text.toString().trim(), opStatus)
            }
        }

        // Adjust spacing and sizes when the display uses a custom scale
        if (DisplayAdapter.isCustomScale()) {
            // Spacings are converted from dp to px once and reused, so the fixed gaps stay the
            // same under the custom scale.
            val margin4 = DimenUtils.dp2px(4)
            val margin12 = DimenUtils.dp2px(12)
            val margin16 = DimenUtils.dp2px(16)
            tvSrcCmt.margin2(margin16, DimenUtils.dp2px(28), margin16, 0)
            view.findViewById<TextView>(R.id.tvSortTitle).margin2(0, DimenUtils.dp2px(15), 0, 0)
            ivCloseDialog.margin2(0, 0, margin16, 0)
            ivCloseDialog.setPadding(margin4, margin4, margin4, margin4)
            rvItems.margin2(margin16, 0, margin4, 0)
            etDesc.margin2(margin12, margin12, margin12, 0)
            view.findViewById<XngConstraintLayout>(R.id.clDesc).margin2(margin16, margin12, margin16, 0)
            view.findViewById<TextView>(R.id.tvOpDesc).margin2(margin16, DimenUtils.dp2px(20), 0, 0)
            view.findViewById<TextView>(R.id.tvInputCnt).margin2(margin12, margin12, margin12, margin12)
            // The submit button gets a fixed 280 by 55 dp size, converted to px, instead of its
            // layout size.
            tvSubmit.size(DimenUtils.dp2px(280), DimenUtils.dp2px(55))
            tvSubmit.margin2(margin16, margin16, margin16, margin16)
        }

    }

}
