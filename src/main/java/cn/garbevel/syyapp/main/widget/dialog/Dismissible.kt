/*
 * Contract for anything that can be dismissed on request.
 */
package cn.garbevel.syyapp.main.widget.dialog

interface Dismissible {
    fun dismiss()
}
