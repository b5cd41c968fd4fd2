/*
 * A share cell that carries a ShareOperation; flag defaults to 0, so it stays enabled.
 */
package com.app.base.widget.dialog

data class ShareBusinessOperation(
    override val icon: Int,
    override val name: String,
    override val flag: Int = 0,
    val operaType: ShareOperation
) : ShareItem(icon,name,flag)
