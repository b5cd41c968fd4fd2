/*
 * Declares a dialog type over BaseDialog, passing null, false and 0.
 */
package cn.garbevel.syyapp.group.presentation.widget

import com.app.base.widget.dialog.BaseDialog

class GroupTypeDialog protected constructor() : BaseDialog(null, false, 0)
