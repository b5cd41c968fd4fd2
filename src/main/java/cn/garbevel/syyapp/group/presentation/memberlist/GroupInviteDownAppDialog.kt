/*
 * Bottom sheet that shows a description and three actions: cancel, invite by sharing, and invite
 * by QR code. onViewCreated gives each action a ShareClickListener that holds an action code and
 * this dialog. Code 0 closes the sheet. Code 1 closes it and then runs the onShare callback. Code
 * 2 opens the QR code route with the group's invite link, picture, name, group-name text and
 * expiry tip, then closes the sheet.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import com.app.base.widget.dialog.BaseBottomSheetDialogFragment

/**
 * 确认是否分享好友
 */
class GroupInviteDownAppDialog(
    private val desc: String,
    private val groupInfo: GroupTag?,
    private val onShare: (() -> Unit)
) : BaseBottomSheetDialogFragment() {

    /**
     * Used when the system recreates the fragment; then the group and the caller's callback are
     * gone, so the dialog closes in onCreate.
     */
    constructor() : this("", null, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state means the fragment was restored through the no-arg constructor, so desc,
        // group and callback hold empty values and the dialog closes itself.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_group_invite_share, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * kind picks the action (0 cancel, 1 share, 2 QR code); owner must be a
     * GroupInviteDownAppDialog, since every branch casts it.
     */
    class ShareClickListener(val kind: Int, val owner: Any) : View.OnClickListener {
        override fun onClick(v: View) {

            when (kind) {

                0 -> {
                    (owner as GroupInviteDownAppDialog).dismiss()
                }
                // onShare runs after dismiss is requested, so the callback still fires while the
                // sheet is closing.
                1 -> {
                    (owner as GroupInviteDownAppDialog).dismiss()
                    (owner as GroupInviteDownAppDialog).onShare()
                }

                2 -> {
                    DimenUtils.runWith((owner as GroupInviteDownAppDialog).groupInfo) {
                        // The cover picture is preferred; when coverUrl is "", the avatar is used
                        // instead.
                        val photoUrl = if (coverUrl.isEmpty()
                        ) avatar else coverUrl
                        // The URL, name, description and tip are read from the group inside this
                        // block and passed as the route's string arguments.
                        AppContext.appLocator.appRouter.build("/qrcode/creat")
                            .withString("/qrcode_url", inviteUrl)
                            .withString("/qrcode_photo_url", photoUrl)
                            .withString("/qrcode_name", name)
                            .withString(
                                "/qrcode_auto_create_group_name", des
                            )  //扫描后，在自动创建群的时候的名称
                            .withString("/qrcode_expiration_time", inviteQRcodeTip)
                            .navigation()
                    }
                    (owner as GroupInviteDownAppDialog).dismiss()
                }
                else -> throw NullPointerException()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each control gets its own listener instance, carrying the code for its action.
        requireView().findViewById<TextView>(
            R.id.dialogInviteTvCancel
        ).setOnClickListener(ShareClickListener(0, this))
        requireView().findViewById<TextView>(
            R.id.dialogTvInvite
        ).setOnClickListener(ShareClickListener(1, this))
        requireView().findViewById<TextView>(
            R.id.dialogTvQRCodeInvite
        ).setOnClickListener(ShareClickListener(2, this))
        requireView().findViewById<TextView>(
            R.id.dialogDesTvDes
        ).text = desc
    }
}
