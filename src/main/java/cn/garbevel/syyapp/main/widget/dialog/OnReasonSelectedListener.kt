/*
 * Callback that CommentManageAdapter calls with the clicked report reason.
 */
package cn.garbevel.syyapp.main.widget.dialog

interface OnReasonSelectedListener {
    fun onReasonSelected(item: OptionItem)
}
