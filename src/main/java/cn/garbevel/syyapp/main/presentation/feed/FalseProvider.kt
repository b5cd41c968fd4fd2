/*
 * Zero-argument function that always returns false on every call.
 */
package cn.garbevel.syyapp.main.presentation.feed

object FalseProvider : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
