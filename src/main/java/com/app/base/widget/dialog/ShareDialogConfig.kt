/*
 * Share dialog setup: optional content and an onBind hook that receives the Dialog and its
 * RecyclerView.
 */
package com.app.base.widget.dialog

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView

class ShareDialogConfig {
    var content: ShareContent ? = null

    var onBind: ((Dialog, RecyclerView) -> Unit)? = null

}
