/*
 * Runnable that only asks the host to show its permission-denied message.
 */
package cn.garbevel.sysapp.web

internal class PermissionDeniedTask(private val host: WebController) : Runnable {
    override fun run() {
        host.showPermissionDenied()
    }
}
