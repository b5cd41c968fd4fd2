/*
 * Confirms leaving a group with a DialogFragment. The title, message and positive-button text come
 * from the constructor and replace the layout text only when non-empty. onViewCreated wires OK and
 * Cancel. onStart runs once the view exists, sizes the window and adjusts spacing on custom
 * display scales. OK dismisses and then calls onExitGroup; Cancel only dismisses.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.blankj.utilcode.util.ScreenUtils

class GroupExitDialog(private val onExitGroup: () -> Unit, private val title: String, private val message: String, private val positiveText: String) : DialogFragment() {

    /**
     * Used when the system recreates the fragment; then the caller's callback and texts are gone,
     * so the dialog closes in onCreate.
     */
    constructor() : this({}, "", "", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on a first show, so only a recreated instance is dismissed
        // here.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_group_exit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Width is the screen width less 36dp, e.g. 1080px at density 3 gives 1080 − 108 = 972px;
        // the height wraps the content, and the window is centred on a transparent background.
        params.width = ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(36)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params

        // The view is read null-safely, so a missing view or id skips its margin change instead of
        // throwing.
        if (DisplayAdapter.isCustomScale()) {
            view?.findViewById<ImageView>(R.id.ivWarning)?.run {
                ViewUtils.setMargins(this, 0, DimenUtils.dpToPx(32), 0, 0)
            }
            view?.findViewById<TextView>(R.id.dialogExitTvDes)?.run {
                ViewUtils.setMargins(this, DimenUtils.dpToPx(24), DimenUtils.dpToPx(24), DimenUtils.dpToPx(24), DimenUtils.dpToPx(24))
                setPadding(0, 0, 0, DimenUtils.dpToPx(15))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 0 is OK and kind 1 is Cancel; these are the only kinds created, matching the two
        // branches of GroupExitDialogClickListener.
        requireView().findViewById<TextView>(R.id.dialogExitTvOk).setOnClickListener(GroupExitDialogClickListener(0, this))
        requireView().findViewById<TextView>(R.id.dialogExitTvCancel).setOnClickListener(GroupExitDialogClickListener(1, this))
        if (!TextUtils.isEmpty(title)) {
            requireView().findViewById<TextView>(R.id.dialogDesTvTitle).setText(title)
        }

        if (!TextUtils.isEmpty(message)) {
            requireView().findViewById<TextView>(R.id.dialogExitTvDes).setText(message)
        }

        if (!TextUtils.isEmpty(positiveText)) {
            requireView().findViewById<TextView>(R.id.dialogExitTvOk).setText(positiveText)
        }
    }

    private class GroupExitDialogClickListener(private val kind: Int, private val dialog: GroupExitDialog) : View.OnClickListener {

        override fun onClick(v: View) {
            // OK dismisses before invoking the callback, so the dialog is already closing when
            // onExitGroup runs; any other kind throws.
            when (kind) {
                0 -> {
                    dialog.dismiss()
                    dialog.onExitGroup.invoke()
                }

                1 -> dialog.dismiss()
                else -> throw NullPointerException()
            }
        }
    }
}
