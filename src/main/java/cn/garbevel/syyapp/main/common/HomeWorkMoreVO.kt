/*
 * Immutable value holding one click flag, which is false unless given.
 */
package cn.garbevel.syyapp.main.common

data class HomeWorkMoreVO(
    val isClicked: Boolean = false
)
