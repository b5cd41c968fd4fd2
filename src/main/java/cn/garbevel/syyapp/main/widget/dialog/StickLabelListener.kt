/*
 * Callback that receives the StickLabel a user selected.
 */
package cn.garbevel.syyapp.main.widget.dialog

import com.app.base.data.api.StickLabel

interface StickLabelListener {
    fun onStickLabelSelected(stickLabel: StickLabel)
}
