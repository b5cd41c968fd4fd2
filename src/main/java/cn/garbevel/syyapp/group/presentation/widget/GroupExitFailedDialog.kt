package cn.garbevel.syyapp.group.presentation.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.gone

/**
 * Tells the owner that the group can't be left or dissolved now (it still has members or linked
 * groups, or the server refused); the only button closes it. Same layout as GroupExitDialog.
 */
class GroupExitFailedDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_group_exit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.dialogDesTvTitle).setText(R.string.group_exit_failed_title)
        view.findViewById<TextView>(R.id.dialogExitTvDes).setText(R.string.group_exit_failed_message)
        view.findViewById<TextView>(R.id.dialogExitTvOk).run {
            setText(R.string.group_button_ok)
            setOnClickListener { dismiss() }
        }
        view.findViewById<TextView>(R.id.dialogExitTvCancel).gone()
    }
}
