/*
 * Declares a single no-argument action, run, for callers to invoke.
 */
package cn.garbevel.syyapp.im.card

interface Callback {
    fun run()
}
