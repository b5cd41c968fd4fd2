/*
 * Shows a centered card telling a group member that their newcomer task is done, with avatar,
 * name, join date and role. The member and join time come in through the constructor.
 * onViewCreated fills the views from them, and onStart sizes the window and makes the dialog
 * non-cancelable. With a null member, the views keep their layout defaults.
 */
package cn.garbevel.syyapp.main.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.GroupUser

import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.utils.formatMilliseconds

import kotlinx.android.synthetic.main.dialog_group_newcomer_complete.*

import timber.log.Timber

class GroupNewcomerTaskCompleteDialog(
    private val groupUser: GroupUser?,
    private val createTime: Long
) : DialogFragment() {

    /**
     * Used when the system recreates the fragment; then the user and join time are gone, so the
     * dialog closes in onCreate.
     */
    constructor() : this(null, 0L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored state means the empty constructor ran, so there is no member or join time to
        // show.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_group_newcomer_complete, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated $this")
        groupUser?.let {
            ImageLoaderFactory.getImageLoader().display(groupAvatarIv, it.image)
            groupUserNameTv.text = it.name
            // createTime is in milliseconds and is formatted as year.month.day, followed by the
            // join label.
            groupJoinTimeTv.text = "${createTime.formatMilliseconds("yyyy.MM.dd")}加入"
            // Roles 30 and 60 each get their own label; every other value, including unknown ones,
            // gets the member label.
            groupRoleTv.text = when (it.role) {
                30 -> "管理员"
                60 -> "群主"
                else -> "成员"
            }
        }
        groupNewcomerTv.setOnClickListener {
        }
        // Because the dialog is made non-cancelable in onStart, this icon's listener is what
        // closes it from the screen.
        groupCloseIv.setOnClickListener {
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()
        // The window is null-checked here, so a dialog without a window skips sizing but still
        // becomes non-cancelable.
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics().apply {
                activity!!.windowManager.defaultDisplay.getMetrics(this)
            }
            val layout = window.attributes
            layout.run {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            window.attributes = layout
        }
        // This blocks closing by back press or outside touch, and it runs on every onStart.
        setCancelable(false)
    }

}
