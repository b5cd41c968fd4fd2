/*
 * Drawable levels used for the pager dots in GroupNewcomerTaskDialog.
 */
package cn.garbevel.syyapp.main.widget

const val TASK_UN = 0
const val TASK_SELECT = 1
const val TASK_OVER_UN = 2
const val TASK_OVER = 3
