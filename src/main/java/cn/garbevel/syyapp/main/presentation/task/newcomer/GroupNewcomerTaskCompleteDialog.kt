/*
 * Shows a non-cancelable dialog card for one group member: avatar, name, group name, join date and
 * role label, all read from the fragment argument "group_user". onCreateView inflates the layout,
 * onViewCreated fills it, and onStart makes the window transparent, centered and wrap-content each
 * time the dialog starts. Tapping the close icon dismisses the dialog, and onDismiss then calls
 * the optional DismissListener that the caller set beforehand.
 */
package cn.garbevel.syyapp.main.presentation.task.newcomer

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.GroupUser

import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.utils.DateUtils

import de.hdodenhof.circleimageview.CircleImageView

class GroupNewcomerTaskCompleteDialog : DialogFragment() {

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * A plain field outside the arguments bundle, so a recreated fragment has no listener until
     * setDismissListener is called again.
     */
    private var dismissListener: DismissListener? = null

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    /**
     * Backed by the fragment argument key group_user; when it is null, onViewCreated leaves the
     * views as the layout defines them.
     */
    private var groupUser by FragmentArgumentDelegate<GroupUser?>("group_user")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_group_newcomer_complete, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass has handled the dismissal, for every path that dismisses the
        // dialog.
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        // Set on every start, so back presses and outside taps do not close the dialog; only
        // dismiss(), as from the close icon, does.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupUser?.let {
            ImageLoaderFactory.getImageLoader().display(view.findViewById<CircleImageView>(R.id.groupAvatarIv), it.image)
            view.findViewById<TextView>(R.id.groupUserNameTv).text = it.name
            view.findViewById<TextView>(R.id.groupNameTv).text = it.groupName
            // joinTime is formatted with the pattern yyyy.MM.dd, and 加入 is appended directly after
            // the date.
            view.findViewById<TextView>(R.id.groupJoinTimeTv).text = "${DateUtils.formatTime(it.joinTime, "yyyy.MM.dd")}加入"
            // Role codes 0, 30 and 60 each map to a label; any other code falls back to the member
            // label, so a role of 15 shows 成员.
            val role = when (it.role) {
                0 -> "成员"
                30 -> "管理员"
                60 -> "群主"
                else -> "成员"
            }
            view.findViewById<TextView>(R.id.groupRoleTv).text = role
        }
        // Consumes clicks without any further action
        view.findViewById<TextView>(R.id.groupNewcomerTv).setOnClickListener { }
        // dismiss() leads to onDismiss, which forwards the event to the listener.
        view.findViewById<ImageView>(R.id.groupCloseIv).setOnClickListener {
            dismiss()
        }
    }
}
