/*
 * Base share cell: an icon resource, a name and a flag, all open so subclasses can override them.
 */
package com.app.base.widget.dialog

open class ShareItem(
    open val icon:Int,
    open val name:String,
    open val flag: Int //状态flag，-1为不可用
)
