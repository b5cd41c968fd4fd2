/*
 * Shows a bottom sheet for choosing between two permission values, 1 and 128, and puts a check
 * icon beside the value passed in. Tapping the other option swaps the icons, reports the new value
 * through onSet and closes the sheet. Tapping the option already held only closes it. The starting
 * value and the callback live in constructor fields and are not saved. So a restored instance
 * dismisses itself in onCreate and never calls a stale callback.
 */
package cn.garbevel.syyapp.main.presentation.tag.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import cn.garbevel.syyapp.home.R

import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.makeRegular
import com.android.base.utils.android.views.onClickThrottle
import com.android.base.utils.android.views.show
import com.app.base.widget.dialog.BaseBottomSheetDialogFragment

import kotlinx.android.synthetic.main.main_dialog_tag_permission_set.*

/**
 * <pre>
 * desc   : 标签权限设置弹窗
 * </pre>
 */
class TagPermissionSetDialog(
    private val permission: Int,
    private val onSet: (newPermission: Int) -> Unit
) : BaseBottomSheetDialogFragment() {

    /**
     * Used when the system recreates the fragment; then the caller's callback is gone, so the
     * dialog closes in onCreate.
     */
    constructor() : this(0, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.main_BottomSheetEdit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_dialog_tag_permission_set, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.makeRegular()
        // 1: owner and managers, 128: all members
        when (permission) {
            // Any value other than 1 or 128 leaves both icons hidden, so neither option looks
            // selected.
            1 -> ivOwnerAndManagerRightIcon.show()
            128 -> ivAllMembersRightIcon.show()
        }
        containerAllMembers.onClickThrottle {
            // The permission field is never updated. Each click is compared with the value the
            // dialog was opened with, and onSet fires at most once before dismissal.
            if (permission == 128) {
                dismiss()
            } else {
                // The icons are swapped before dismissal, so the new choice is visible while the
                // sheet animates away.
                ivOwnerAndManagerRightIcon.hide()
                ivAllMembersRightIcon.show()
                onSet(128)
                dismiss()
            }
        }
        containerOwnerAndManager.onClickThrottle {
            if (permission == 1) {
                dismiss()
            } else {
                ivAllMembersRightIcon.hide()
                ivOwnerAndManagerRightIcon.show()
                onSet(1)
                dismiss()
            }
        }
    }

}
