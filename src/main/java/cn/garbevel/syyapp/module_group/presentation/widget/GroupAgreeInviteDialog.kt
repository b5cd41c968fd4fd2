/*
 * Shows a bottom-anchored dialog with two mutually exclusive options, dialogTvAgree and
 * dialogTvNoAgree, and keeps an icon_selected mark on exactly one of them. On view creation it
 * reads a boolean from user storage to pick the marked option. Taps on either option then set the
 * in-memory flag and swap the marks. onStart stretches the dialog window across the bottom of the
 * screen once the window exists.
 */
package cn.garbevel.syyapp.module_group.presentation.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.android.base.utils.android.views.clearDrawables
import com.android.base.utils.android.views.setDrawable as setDrawables
import cn.garbevel.syyapp.home.R

import com.app.base.AppContext

class GroupAgreeInviteDialog : DialogFragment() {

    /**
     * False means dialogTvAgree carries the mark and true means dialogTvNoAgree does; it is loaded
     * from storage in onViewCreated and changed afterwards only by taps.
     */
    private var agreeInvite = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.group_dialog_agree_invite, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is available here, so its background and layout are adjusted in
        // onStart rather than in onCreateView.
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics().also {
            activity!!.windowManager.defaultDisplay.getMetrics(it)
        }
        val params = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Assigning the attributes back is what applies the gravity and size. This throws if the
        // fragment has no dialog window.
        window!!.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as false, so dialogTvAgree is marked the first time.
        agreeInvite =
            AppContext.storageManager().userStorage().getBoolean("group_is_agree_invitenull", false)
        if (!agreeInvite) {
            requireView().findViewById<TextView>(R.id.dialogTvAgree).setDrawables(
                R.drawable.icon_selected
            )
            requireView().findViewById<TextView>(R.id.dialogTvNoAgree).clearDrawables()
        } else {
            requireView().findViewById<TextView>(R.id.dialogTvNoAgree).setDrawables(
                R.drawable.icon_selected
            )
            requireView().findViewById<TextView>(R.id.dialogTvAgree).clearDrawables()
        }
        // Each option listener sets the flag and moves the mark in the same step, so exactly one
        // view stays decorated.
        requireView().findViewById<TextView>(R.id.dialogTvAgree).setOnClickListener {
            agreeInvite = false
            requireView().findViewById<TextView>(R.id.dialogTvAgree).setDrawables(
                R.drawable.icon_selected
            )
            requireView().findViewById<TextView>(R.id.dialogTvNoAgree).clearDrawables()
        }
        requireView().findViewById<TextView>(R.id.dialogTvNoAgree).setOnClickListener {
            agreeInvite = true
            requireView().findViewById<TextView>(R.id.dialogTvNoAgree).setDrawables(
                R.drawable.icon_selected
            )
            requireView().findViewById<TextView>(R.id.dialogTvAgree).clearDrawables()
        }
        requireView().findViewById<TextView>(R.id.dialogTvOk).setOnClickListener {
            // the confirm action has no handler and fails
            throw NullPointerException()
        }
    }
}
