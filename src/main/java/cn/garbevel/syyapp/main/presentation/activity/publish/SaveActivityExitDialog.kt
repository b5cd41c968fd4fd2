package cn.garbevel.syyapp.main.presentation.activity.publish

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.app.base.widget.dialog.DialogManager

/** Asks, on leaving the editor with content, whether to keep the activity being written. */
internal fun Fragment.saveIfSaveActivityWhenExit(onSaveAndExit: () -> Unit, onExitDirectly: () -> Unit): Dialog =
    DialogManager.showDialog(requireContext(), SaveActivityExitDialogBuilder(onSaveAndExit, onExitDirectly))
