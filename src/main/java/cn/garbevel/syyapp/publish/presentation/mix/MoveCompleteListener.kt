/*
 * Callback that ItemMoveCallback invokes once a dragged row is released.
 */
package cn.garbevel.syyapp.publish.presentation.mix

interface MoveCompleteListener {
    fun onMoveComplete()
}
