/*
 * Declares the contract an auth page setup must follow: configure with a switch callback, resume
 * and release.
 */
package cn.garbevel.syyapp.phone.config

interface AuthPageConfig {
    fun configAuthPage(onSwitch: ()->Unit)
    fun onResume()
    fun release()
}
