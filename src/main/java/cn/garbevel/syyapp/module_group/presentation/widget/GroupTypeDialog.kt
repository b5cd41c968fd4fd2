/*
 * Subclasses BaseDialog with fixed null, false and 0 constructor arguments and adds nothing.
 */
package cn.garbevel.syyapp.module_group.presentation.widget

import com.app.base.widget.dialog.BaseDialog

class GroupTypeDialog protected constructor() : BaseDialog(null, false, 0)
