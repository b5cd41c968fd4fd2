/*
 * Shows a forward-to-group confirmation dialog from a GroupInfoDialog builder, at 80% width. With
 * group info it fills the name and loads a picture; cancel gets a DismissClickListener and OK a
 * ForwardClickListener holding this dialog and the builder.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.text.TextUtils
import android.widget.TextView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.ImageLoader2
import com.app.base.widget.dialog.BaseDialog
import com.google.android.material.imageview.ShapeableImageView
import app.log.Logger

class ForWardGroupDialog(builder: GroupInfoDialog) : BaseDialog(builder.context, true, builder.themeRes) {
    init {
        this.setContentView(R.layout.group_dialog_forward)
        setWidthPercent(0.8f)
        val info = builder.groupInfo
        // With no group info, the name and picture stay as the layout has them, but both buttons
        // are still wired.
        if (info != null) {

            val imgView = findViewById<ShapeableImageView>(R.id.groupForwardDialogGroupTv)
            DimenUtils.setCornerRadius(imgView, DimenUtils.dpToPxFloat(4f))

            val textName = findViewById<TextView>(R.id.groupForwardDialogNameTv)
            textName.text = info.name


            // A non-empty image wins, then a non-empty avatar, then the bundled app icon; e.g. an
            // empty image with an avatar set loads the avatar. Only the image load is wrapped, so
            // its exceptions are logged rather than thrown.
            val imgUrl: String
            if (!TextUtils.isEmpty(info.image)) {
                imgUrl = info.image
                try {
                    ImageLoader2.getInstance().load(imgView, imgUrl)
                } catch (e: Exception) {
                    Logger.e("error: $e")
                }

            } else {
                if (info.avatar.isEmpty()) {
                    imgView.setImageResource(R.drawable.icon_app)
                } else {
                    imgUrl = info.avatar

                    ImageLoader2.getInstance().load(imgView, imgUrl)
                }

            }
        }
        val dialogCancel = findViewById<TextView>(R.id.groupForwardDialogCancel)
        dialogCancel.setOnClickListener(DismissClickListener(this))

        val dialogOk = findViewById<TextView>(R.id.groupForwardDialogOk)
        dialogOk.setOnClickListener(ForwardClickListener(this, builder))
    }

}
