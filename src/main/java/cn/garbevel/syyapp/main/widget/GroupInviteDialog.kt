/*
 * Shows a bottom-anchored invite sheet for one group with three actions: cancel, share through the
 * caller's onShare callback, or open the QR-code route with the group's invite link, picture, name
 * and expiry tip. The group and the callback reach it only through the primary constructor and are
 * kept only in fields, so a restored instance has neither. onStart stretches the window across the
 * bottom once the dialog exists, and onViewCreated wires every button to dismiss the sheet.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.garbevel.sysapp.gallery.withReceiver
import cn.garbevel.syyapp.home.R
import com.app.base.AppContext
import com.app.base.data.models.GroupInfo

class GroupInviteDialog(mContext: Context, private val groupInfo: GroupInfo, private val onShare: () -> Unit) :
    DialogFragment() {
    
    /**
     * Used when the system recreates the fragment; then the group and the caller's callback are
     * gone, so the dialog closes in onCreate.
     */
    constructor() : this(AppContext.get(), GroupInfo(), {})
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a restored fragment receives a non-null bundle, so a freshly shown dialog is never
        // closed here.
        if (savedInstanceState != null) dismiss()
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_group_invite, container, false)
    }
    
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        // The transparent window background lets the inflated layout's own shape show. The
        // dialog's window is available by onStart, which is why the window setup is done here.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val params = dialog.window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.setAttributes(params)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.dialogInviteTvCancel).setOnClickListener {
            dismiss()
        }
        
        requireView().findViewById<TextView>(R.id.dialogTvInvite).setOnClickListener {
            // The dismissal is requested before the callback runs, so onShare is free to show its
            // own UI over the screen.
            dismiss()
            onShare()
        }
        
        
        requireView().findViewById<TextView>(R.id.dialogTvQRCodeInvite).setOnClickListener {
            groupInfo.withReceiver {
                //没有群图片时使用头像
                val context = if (this.image.isEmpty()) this.avatar else this.image
                // All four params are set inside apply before navigate is called on the same route
                // object.
                AppContext.routerHolder.router().route("/qrcode/creat").apply {
                    withParam("/qrcode_url", this@withReceiver.inviteUrl)
                    withParam("/qrcode_photo_url", context)
                    withParam("/qrcode_name", this@withReceiver.name)
                    withParam("/qrcode_expiration_time", this@withReceiver.inviteQRcodeTip)
                }.navigate()
        
            }
            dismiss()
        }
        
    }
    
}
