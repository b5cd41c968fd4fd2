/*
 * Shows a group's id and description in a full-width dialog pinned to the bottom of the screen.
 * The constructor supplies the group, whether the viewer owns it, and a callback for editing the
 * description. onViewCreated fills the text and wires the buttons, and onStart sizes the window
 * once the dialog exists. The edit button is shown only to the owner; it runs the callback and
 * then closes the dialog.
 */
package cn.garbevel.syyapp.main.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import cn.garbevel.syyapp.home.R

import com.android.base.utils.android.views.gone
import com.app.base.data.models.GroupInfo

import kotlinx.android.synthetic.main.dialog_group_des.*

class GroupDesDialog(private val groupInfo: GroupInfo, private val isOwner: Boolean, private val onEditGroupDes: () -> Unit) : DialogFragment() {

    /**
     * Used when the system recreates the fragment; then the group and the caller's callback are
     * gone, so the dialog closes in onCreate.
     */
    constructor() : this(GroupInfo(), false, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment came back through the empty constructor, whose
        // placeholder group and no-op callback must not be shown.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_group_des, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList(groupInfo)
        dialogDesTvOk.setOnClickListener {
            dismiss()
        }
        if (isOwner) {
            dialogDesTvChange.setOnClickListener {
                // The caller's callback runs while this fragment is still attached; the dialog
                // closes right after.
                onEditGroupDes()
                dismiss()
            }
        } else {
            dialogDesTvChange.gone()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics().apply {
            activity!!.windowManager.defaultDisplay.getMetrics(this)
        }
        val layout = window.attributes
        layout.run {
            // Bottom gravity with match-parent width makes the dialog span the screen edge to
            // edge; height follows the content.
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window.attributes = layout
    }

    private fun setupList(info: GroupInfo) {
        dialogDesTvId.text = "群ID：${info.groupShowId}"
        // TextUtils.isEmpty is true for both null and empty text, so either case falls back to the
        // placeholder line.
        if (!TextUtils.isEmpty(info.desc)) {
            dialogDesTvDes.text = info.desc
        } else {
            dialogDesTvDes.text = "这个群主很神秘，没有写群介绍"
        }
    }

}
