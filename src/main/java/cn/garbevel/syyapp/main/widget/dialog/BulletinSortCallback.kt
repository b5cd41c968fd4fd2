/*
 * Single-method callback that tells implementers a move has completed.
 */
package cn.garbevel.syyapp.main.widget.dialog

interface BulletinSortCallback {
    fun onMoveComplete()
}
