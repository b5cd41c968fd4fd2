/*
 * Lets the host react to the two actions on the "me" header: opening settings and sharing logs.
 */
package cn.garbevel.syyapp.main.presentation.me

interface HeaderOperationCallback {
    fun onClickSettings()

    fun onShareLog()
}
